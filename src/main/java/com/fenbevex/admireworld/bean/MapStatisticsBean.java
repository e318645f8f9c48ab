/*
 * Bundles three MapMonthBean totals sets, kept under the month, date and history fields; each is
 * null until set.
 */
package com.fenbevex.admireworld.bean;

public class MapStatisticsBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private MapMonthBean map_month, map_date, map_history;

	public MapMonthBean getMap_month() {
		return map_month;
	}

	public void setMap_month(MapMonthBean map_month) {
		this.map_month = map_month;
	}

	public MapMonthBean getMap_date() {
		return map_date;
	}

	public void setMap_date(MapMonthBean map_date) {
		this.map_date = map_date;
	}

	public MapMonthBean getMap_history() {
		return map_history;
	}

	public void setMap_history(MapMonthBean map_history) {
		this.map_history = map_history;
	}

}
