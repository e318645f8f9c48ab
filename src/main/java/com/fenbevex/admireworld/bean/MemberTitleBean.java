/*
 * Jackson bean for a member title, with an icon and two separate name keys, name and title_name,
 * each mapped independently.
 */
package com.fenbevex.admireworld.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 成员的称号
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MemberTitleBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String icon;// 称号图标
	private String name;
	private String title_name;

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle_name() {
		return title_name;
	}

	public void setTitle_name(String title_name) {
		this.title_name = title_name;
	}
}
