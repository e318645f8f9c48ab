/*
 * Holds the list of previously used tags. The field is typed as ArrayList, so Jackson builds that
 * class directly.
 */
package com.fenbevex.admireworld.entity;

import com.fenbevex.admireworld.bean.TagBean;

import java.util.ArrayList;

/**
 * 历史标签列表
 */
public class TagsEntity extends BaseEntity {

	private ArrayList<TagBean> tags;

	public ArrayList<TagBean> getTags() {
		return tags;
	}

	public void setTags(ArrayList<TagBean> tags) {
		this.tags = tags;
	}
}
