/*
 * Jackson bean for a bank that can be bound. Its snake_case accessors map one to one to the JSON
 * keys bank_id, bank_name and icon.
 */
package com.fenbevex.admireworld.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 可绑定的银行
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BankBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String bank_id;
	private String bank_name;
	private String icon;// 银行图标

	public String getBank_id() {
		return bank_id;
	}

	public void setBank_id(String bank_id) {
		this.bank_id = bank_id;
	}

	public String getBank_name() {
		return bank_name;
	}

	public void setBank_name(String bank_name) {
		this.bank_name = bank_name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}
}
