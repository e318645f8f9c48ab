/*
 * Holds one tag parsed from JSON. The display text arrives as name in tag lists and as tag_name in
 * home-page tasks, so only the key present in a given response gets set.
 */
package com.fenbevex.admireworld.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 标签。标签列表给 name, 首页任务给 tag_name
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TagBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * The id is a string, so compare tags with equals, not ==.
	 */
	private String tag_id;
	private String name;
	private String tag_name;

	public String getTag_id() {
		return tag_id;
	}

	public void setTag_id(String tag_id) {
		this.tag_id = tag_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTag_name() {
		return tag_name;
	}

	public void setTag_name(String tag_name) {
		this.tag_name = tag_name;
	}
}
