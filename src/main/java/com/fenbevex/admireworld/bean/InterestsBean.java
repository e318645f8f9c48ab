/*
 * Jackson bean for an interest category. Jackson builds the nested interests list from
 * InterestBean objects, and the list is null when the key is absent.
 */
package com.fenbevex.admireworld.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 兴趣分类及其下的兴趣
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InterestsBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String name;// 分类名称
	private List<InterestBean> interests;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<InterestBean> getInterests() {
		return interests;
	}

	public void setInterests(List<InterestBean> interests) {
		this.interests = interests;
	}
}
