/*
 * Jackson bean for one interest, carrying both possible name keys. A given payload usually fills
 * only one of them, and the other stays null.
 */
package com.fenbevex.admireworld.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 兴趣。兴趣列表给 name, 任务的 interestMaps 给 interest_name
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InterestBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String interest_id;
	private String name;
	private String interest_name;

	public String getInterest_id() {
		return interest_id;
	}

	public void setInterest_id(String interest_id) {
		this.interest_id = interest_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getInterest_name() {
		return interest_name;
	}

	public void setInterest_name(String interest_name) {
		this.interest_name = interest_name;
	}
}
