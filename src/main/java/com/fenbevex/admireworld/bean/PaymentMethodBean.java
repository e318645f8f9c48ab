/*
 * Jackson bean for a payment option. method is matched as the strings "0", "1" and "2", not parsed
 * as a number.
 */
package com.fenbevex.admireworld.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 支付方式。method "0" 支付宝, "1" 微信, "2" 余额
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentMethodBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String payment_method_id;
	private String name;
	private String method;

	public String getPayment_method_id() {
		return payment_method_id;
	}

	public void setPayment_method_id(String payment_method_id) {
		this.payment_method_id = payment_method_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}
}
