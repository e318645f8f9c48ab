/*
 * Carries the task title and body shown on the image browse screen, parsed from JSON with unknown
 * keys ignored.
 */
package com.fenbevex.admireworld.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 图片浏览页的任务标题和内容
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TaskInfoBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * Both fields stay null when the response omits them.
	 */
	private String name;
	private String introduction;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}
}
