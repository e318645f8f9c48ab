/*
 * Holds the message list from the server. The list is null if the messages key is absent.
 */
package com.fenbevex.admireworld.entity;

import com.fenbevex.admireworld.bean.MessagesBean;

import java.util.List;

/**
 * 消息列表
 */
public class MessagesEntity extends BaseEntity {

	private List<MessagesBean> messages;

	public List<MessagesBean> getMessages() {
		return messages;
	}

	public void setMessages(List<MessagesBean> messages) {
		this.messages = messages;
	}
}
