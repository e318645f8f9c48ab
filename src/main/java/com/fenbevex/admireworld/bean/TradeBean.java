/*
 * Holds one trade parsed from JSON. Its label arrives as name in the trade list and as trade_name
 * inside a task's tradeMaps, so each response fills only one of the two.
 */
package com.fenbevex.admireworld.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 行业。行业列表给 name, 任务的 tradeMaps 给 trade_name
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TradeBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * Jackson binds the trade_id key through these underscored getter and setter names. The field
	 * is null if that key is absent.
	 */
	private String trade_id;
	private String name;
	private String trade_name;

	public String getTrade_id() {
		return trade_id;
	}

	public void setTrade_id(String trade_id) {
		this.trade_id = trade_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTrade_name() {
		return trade_name;
	}

	public void setTrade_name(String trade_name) {
		this.trade_name = trade_name;
	}
}
