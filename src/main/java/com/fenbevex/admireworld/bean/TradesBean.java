/*
 * Groups trades under one category. It holds the category name and a nested list of TradeBean that
 * Jackson builds from the JSON array.
 */
package com.fenbevex.admireworld.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 行业分类及其下的行业
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TradesBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String name;// 分类名称
	/**
	 * The list is null, not empty, when the key is missing, so check it before iterating.
	 */
	private List<TradeBean> trades;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<TradeBean> getTrades() {
		return trades;
	}

	public void setTrades(List<TradeBean> trades) {
		this.trades = trades;
	}
}
