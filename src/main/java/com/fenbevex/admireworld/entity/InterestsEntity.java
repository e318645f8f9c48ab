/*
 * Holds the list of interest categories returned by the server, together with the shared status
 * fields from BaseEntity.
 */
package com.fenbevex.admireworld.entity;

import com.fenbevex.admireworld.bean.InterestsBean;

import java.util.List;

/**
 * 兴趣分类列表
 */
public class InterestsEntity extends BaseEntity {

	private List<InterestsBean> interests;

	public List<InterestsBean> getInterests() {
		return interests;
	}

	public void setInterests(List<InterestsBean> interests) {
		this.interests = interests;
	}
}
