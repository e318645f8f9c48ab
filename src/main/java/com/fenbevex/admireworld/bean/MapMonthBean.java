/*
 * Holds four totals (expense, income, dividend and profit) as strings, leaving any parsing or
 * formatting to the caller.
 */
package com.fenbevex.admireworld.bean;

public class MapMonthBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * No getter supplies a default, so each may return null when the value was never set.
	 */
	private String expendSum, incomeSum, dividendSum, profit;

	public String getExpendSum() {
		return expendSum;
	}

	public void setExpendSum(String expendSum) {
		this.expendSum = expendSum;
	}

	public String getIncomeSum() {
		return incomeSum;
	}

	public void setIncomeSum(String incomeSum) {
		this.incomeSum = incomeSum;
	}

	public String getDividendSum() {
		return dividendSum;
	}

	public void setDividendSum(String dividendSum) {
		this.dividendSum = dividendSum;
	}

	public String getProfit() {
		return profit;
	}

	public void setProfit(String profit) {
		this.profit = profit;
	}
}
