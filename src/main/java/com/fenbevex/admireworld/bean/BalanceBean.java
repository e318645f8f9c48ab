/*
 * Jackson bean for one balance entry. Jackson matches properties through the accessor names, so
 * getCreate_date maps to the JSON key create_date.
 */
package com.fenbevex.admireworld.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 余额明细。billType 0 收入, 1 支出
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BalanceBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String reason;// 原因
	private String create_date;// 时间
	private String amount;// 金额
	/**
	 * A missing key leaves the int at 0, which reads as income.
	 */
	private int billType;// 账单类型

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getCreate_date() {
		return create_date;
	}

	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public int getBillType() {
		return billType;
	}

	public void setBillType(int billType) {
		this.billType = billType;
	}
}
