/*
 * Holds one title-application record parsed from JSON. Because of the class annotation, unknown
 * keys are ignored, so extra server fields do not break parsing.
 */
package com.fenbevex.admireworld.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 称号申请记录。status 0 申请中, 1 成功, -1 未支付, 其他失败
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReceiveTitleHistory extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String name;// 称号名称
	private String memo;// 备注
	private String createDate;
	/**
	 * Status is a plain int with the meanings given in the class comment. Any value other than 0,
	 * 1 or -1 counts as failed. A response without this key leaves 0, which reads as pending.
	 */
	private int status;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
