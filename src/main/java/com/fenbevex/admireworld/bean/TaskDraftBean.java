/*
 * Holds one saved task draft as parsed from JSON: its serial, title, introduction and a
 * comma-separated list of image keys. Unknown keys are ignored.
 */
package com.fenbevex.admireworld.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 任务草稿
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TaskDraftBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * Jackson binds the JSON key task_sn through the underscored getter and setter names. Renaming
	 * them would leave this field null.
	 */
	private String task_sn;
	private String name;
	private String introduction;
	private String image_keys;// 图片, 逗号分隔

	public String getTask_sn() {
		return task_sn;
	}

	public void setTask_sn(String task_sn) {
		this.task_sn = task_sn;
	}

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

	public String getImage_keys() {
		return image_keys;
	}

	public void setImage_keys(String image_keys) {
		this.image_keys = image_keys;
	}
}
