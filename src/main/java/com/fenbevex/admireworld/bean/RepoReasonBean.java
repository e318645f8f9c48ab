/*
 * Carries one report-reason text parsed from JSON. Unknown keys are ignored, so extra server
 * fields do not cause a parsing error.
 */
package com.fenbevex.admireworld.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 举报原因
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RepoReasonBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String reason;

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}
}
