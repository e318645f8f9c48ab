/*
 * Jackson bean for one leaderboard row. All values, including rank, count and price, are kept as
 * strings, so no number parsing happens here. gender holds the raw "male" or "female" text.
 */
package com.fenbevex.admireworld.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 排行榜中的一个成员。rank, count, price 原样显示
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MemberMapBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String username;
	private String nickname;
	private String headPortrait;// 头像
	private String gender;// male/female
	private String rank;// 名次
	private String count;// 推荐人数或中标次数
	private String price;// 分红或中标金额

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getHeadPortrait() {
		return headPortrait;
	}

	public void setHeadPortrait(String headPortrait) {
		this.headPortrait = headPortrait;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getRank() {
		return rank;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
