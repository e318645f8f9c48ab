/*
 * Holds one task category from JSON: its id, name, a notice text and an icon reference, all as
 * strings. Unknown keys are ignored.
 */
package com.fenbevex.admireworld.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 任务分类
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Task_categoriesBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * Jackson binds the key task_category_id directly through the underscored getter and setter
	 * names.
	 */
	private String task_category_id;
	private String name;
	private String notice;// 注意事项
	/**
	 * The icon is held exactly as received. Nothing in this class loads or resolves it.
	 */
	private String icon;// 分类图标

	public String getTask_category_id() {
		return task_category_id;
	}

	public void setTask_category_id(String task_category_id) {
		this.task_category_id = task_category_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}
}
