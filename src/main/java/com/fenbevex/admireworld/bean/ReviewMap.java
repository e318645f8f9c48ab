/*
 * Holds one comment on a plan as parsed from JSON: its id, the author's nickname and the text.
 * Unknown keys are skipped.
 */
package com.fenbevex.admireworld.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 方案的评论
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReviewMap extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * Jackson binds the JSON key review_id through the underscored getter and setter names, so
	 * renaming them would leave this field unfilled.
	 */
	private String review_id;
	private String nickname;
	private String content;

	public String getReview_id() {
		return review_id;
	}

	public void setReview_id(String review_id) {
		this.review_id = review_id;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
