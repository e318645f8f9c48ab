/*
 * Holds one consultation entry (id, creation date, text and author name) and the replies to it as
 * a list of the same type, so a thread can nest to any depth. Jackson fills it through the setters
 * and drops JSON properties it has no setter for.
 */
package com.fenbevex.admireworld.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FaceBackBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	private String consultation_id, create_date, content, name;
	/**
	 * Replies use this same class; the list is null when none were supplied.
	 */
	private List<FaceBackBean> replyConsultations;

	public String getConsultation_id() {
		return consultation_id;
	}

	public void setConsultation_id(String consultation_id) {
		this.consultation_id = consultation_id;
	}

	public String getCreate_date() {
		return create_date;
	}

	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public List<FaceBackBean> getReplyConsultations() {
		return replyConsultations;
	}

	public void setReplyConsultations(List<FaceBackBean> replyConsultations) {
		this.replyConsultations = replyConsultations;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
