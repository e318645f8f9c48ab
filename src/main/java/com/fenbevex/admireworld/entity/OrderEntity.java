/*
 * Holds a created order's serial and amount. The amount is a boxed Double, so it stays null, not
 * 0, when absent.
 */
package com.fenbevex.admireworld.entity;

/**
 * 创建的订单：订单号和金额
 */
public class OrderEntity extends BaseEntity {

	private String order_sn;
	private Double amount;

	public String getOrder_sn() {
		return order_sn;
	}

	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}

	public Double getAmount() {
		return amount;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}
}
