/*
 * Holds the list of trade categories. Each entry is a TradesBean that carries its own trades.
 */
package com.fenbevex.admireworld.entity;

import com.fenbevex.admireworld.bean.TradesBean;

import java.util.List;

/**
 * 行业分类列表
 */
public class TradesEntity extends BaseEntity {

	private List<TradesBean> trades;

	public List<TradesBean> getTrades() {
		return trades;
	}

	public void setTrades(List<TradesBean> trades) {
		this.trades = trades;
	}
}
