/*
 * Carries the server's payment setup response: a WeChat prepay_id, and for Alipay a notify URL and
 * a payment serial. The success, error and state fields are inherited from BaseEntity.
 */
package com.fenbevex.admireworld.entity;

/**
 * 支付订单：微信prepay_id，支付宝回调地址和支付单号
 */
public class AppOrderPaymentEntity extends BaseEntity {

	private String prepay_id;
	private String notify_url;
	/**
	 * Each field is left null when its key is missing from the response.
	 */
	private String paymentSn;

	public String getPrepay_id() {
		return prepay_id;
	}

	public void setPrepay_id(String prepay_id) {
		this.prepay_id = prepay_id;
	}

	public String getNotify_url() {
		return notify_url;
	}

	public void setNotify_url(String notify_url) {
		this.notify_url = notify_url;
	}

	public String getPaymentSn() {
		return paymentSn;
	}

	public void setPaymentSn(String paymentSn) {
		this.paymentSn = paymentSn;
	}
}
