/*
 * Jackson bean for one message. Every field, including create_date, is an unparsed string, and
 * unknown keys are ignored.
 */
package com.fenbevex.admireworld.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 消息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MessagesBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String message_id;
	private String title;
	private String content;
	private String create_date;

	public String getMessage_id() {
		return message_id;
	}

	public void setMessage_id(String message_id) {
		this.message_id = message_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreate_date() {
		return create_date;
	}

	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}
}
