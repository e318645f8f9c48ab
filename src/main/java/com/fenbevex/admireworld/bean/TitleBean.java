/*
 * Holds one claimable title parsed from JSON, with its id, name and icon as strings. Unknown keys
 * are ignored.
 */
package com.fenbevex.admireworld.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 可领取的称号
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TitleBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * The id is a String. Jackson coerces a numeric JSON id into text, so either form parses.
	 */
	private String id;
	private String name;
	private String icon;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}
}
