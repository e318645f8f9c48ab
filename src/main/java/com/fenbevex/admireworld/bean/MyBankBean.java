/*
 * Jackson bean for a bound bank card. bank_num holds the card number exactly as the server sends
 * it, with no masking or formatting here.
 */
package com.fenbevex.admireworld.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 已绑定的银行卡
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MyBankBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String member_bank_id;
	private String bank_name;
	private String bank_num;// 卡号

	public String getMember_bank_id() {
		return member_bank_id;
	}

	public void setMember_bank_id(String member_bank_id) {
		this.member_bank_id = member_bank_id;
	}

	public String getBank_name() {
		return bank_name;
	}

	public void setBank_name(String bank_name) {
		this.bank_name = bank_name;
	}

	public String getBank_num() {
		return bank_num;
	}

	public void setBank_num(String bank_num) {
		this.bank_num = bank_num;
	}
}
