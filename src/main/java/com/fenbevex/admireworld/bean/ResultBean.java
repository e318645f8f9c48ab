/*
 * Holds one vote-result row from JSON: the voter's nickname, the amount and remark as strings, and
 * a type code. Unknown keys are ignored.
 */
package com.fenbevex.admireworld.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 投票结果。type 2 金额, 3 备注, 4 免费
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String nickname;
	private String amount;
	private String remark;
	/**
	 * Type codes follow the class comment. If the key is missing, the field stays 0, which matches
	 * none of the listed codes.
	 */
	private int type;

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
