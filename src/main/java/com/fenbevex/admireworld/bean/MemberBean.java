/*
 * Carries a member's account and profile data: access token, balance, points, profile strings and
 * titles, plus four flags. The flag getters turn a missing value into false and store it, so they
 * always return a non-null Boolean. The string, point and list getters return null when nothing
 * was set.
 */
package com.fenbevex.admireworld.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MemberBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String access_token;
	private String balance;
	/**
	 * Here isMustTrade and isMustInterest are Booleans, while MemberIndexBean stores them as
	 * Integers.
	 */
	private Boolean isMustTrade, isMustInterest, is_shareholder, is_system;// 是否交易、是否关注
	/**
	 * Point is a Long with no default, so getPoint may return null.
	 */
	private Long point;
	/**
	 * Stored as given; nothing is derived from gender here, unlike HomeTaskBean.
	 */
	private String gender, headPortrait, nickname, username;
	private List<MemberTitleBean> memberTitleMaps;

	public String getAccess_token() {
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public Boolean getIsMustTrade() {
		// Defaulting at read time also covers an explicit null passed to the setter, which a field
		// initializer would not.
		if (isMustTrade == null) {
			isMustTrade = false;
		}
		return isMustTrade;
	}

	public void setIsMustTrade(Boolean isMustTrade) {
		this.isMustTrade = isMustTrade;
	}

	public Long getPoint() {
		return point;
	}

	public void setPoint(Long point) {
		this.point = point;
	}

	public Boolean getIsMustInterest() {
		if (isMustInterest == null) {
			isMustInterest = false;
		}
		return isMustInterest;
	}

	public void setIsMustInterest(Boolean isMustInterest) {
		this.isMustInterest = isMustInterest;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public Boolean getIs_shareholder() {
		if (is_shareholder == null) {
			is_shareholder = false;
		}
		return is_shareholder;
	}

	public void setIs_shareholder(Boolean is_shareholder) {
		this.is_shareholder = is_shareholder;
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

	public List<MemberTitleBean> getMemberTitleMaps() {
		return memberTitleMaps;
	}

	public void setMemberTitleMaps(List<MemberTitleBean> memberTitleMaps) {
		this.memberTitleMaps = memberTitleMaps;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public Boolean getIs_system() {
		if (is_system == null) {
			is_system = false;
		}
		return is_system;
	}

	public void setIs_system(Boolean is_system) {
		this.is_system = is_system;
	}

}
