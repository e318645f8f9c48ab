/*
 * Jackson bean wrapping the ad list for one ad position. The list is null when the JSON has no ads
 * key.
 */
package com.fenbevex.admireworld.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 广告位, 首页顶部和中间各一个
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AdPositionBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private List<AdBean> ads;// 广告列表

	public List<AdBean> getAds() {
		return ads;
	}

	public void setAds(List<AdBean> ads) {
		this.ads = ads;
	}
}
