/*
 * Holds a member's summary: profile strings, counters, rank, titles, lists of interests and
 * trades, and several flags. Counters and the two must-flags are Integers that read as 0 when
 * missing, two Boolean flags read as false, and each default is written back into its field.
 * Strings, lists, rank, titles and is_stockholder have no default and may come back null.
 */
package com.fenbevex.admireworld.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MemberIndexBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * isMustTrade and isMustInterest are Integers here, not Booleans as in MemberBean, so a
	 * missing value reads as 0.
	 */
	private Integer vote_num, plan_num, bid_num, isMustTrade, isMustInterest,
			un_read_message_num, point;
	/**
	 * Nested rank object with no default; it is null unless supplied, so check it before reading
	 * its fields.
	 */
	private MemberRankBean member_rank;
	private String nickname, head_portrait, gender, sn, stock;
	/**
	 * balance is kept as a string, so any arithmetic on it needs parsing first.
	 */
	private String birth, recommend_code, balance;
	private List<TitleBean> titles;
	/**
	 * The property is is_stockholder here but is_shareholder in MemberBean, so JSON using one name
	 * will not fill the other.
	 */
	private Boolean is_stockholder, no_disturbing, is_set_paypassword;
	/**
	 * Declared as ArrayList rather than List, so the setters accept only ArrayList instances.
	 */
	private ArrayList<InterestBean> interests;
	private ArrayList<TradeBean> trades;

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getHead_portrait() {
		return head_portrait;
	}

	public void setHead_portrait(String head_portrait) {
		this.head_portrait = head_portrait;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getBirth() {
		return birth;
	}

	public void setBirth(String birth) {
		this.birth = birth;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getRecommend_code() {
		return recommend_code;
	}

	public void setRecommend_code(String recommend_code) {
		this.recommend_code = recommend_code;
	}

	public List<TitleBean> getTitles() {
		return titles;
	}

	public void setTitles(List<TitleBean> titles) {
		this.titles = titles;
	}

	public Integer getVote_num() {
		// Like the other counters, a null becomes 0 and is stored; a later setter call with null
		// clears it again until the next read.
		if (vote_num == null) {
			vote_num = 0;
		}
		return vote_num;
	}

	public void setVote_num(Integer vote_num) {
		this.vote_num = vote_num;
	}

	public Integer getPlan_num() {
		if (plan_num == null) {
			plan_num = 0;
		}
		return plan_num;
	}

	public void setPlan_num(Integer plan_num) {
		this.plan_num = plan_num;
	}

	public Integer getBid_num() {
		if (bid_num == null) {
			bid_num = 0;
		}
		return bid_num;
	}

	public void setBid_num(Integer bid_num) {
		this.bid_num = bid_num;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public Integer getPoint() {
		if (point == null) {
			point = 0;
		}
		return point;
	}

	public void setPoint(Integer point) {
		this.point = point;
	}

	public Integer getIsMustTrade() {
		if (isMustTrade == null) {
			isMustTrade = 0;
		}
		return isMustTrade;
	}

	public void setIsMustTrade(Integer isMustTrade) {
		this.isMustTrade = isMustTrade;
	}

	public Integer getIsMustInterest() {
		if (isMustInterest == null) {
			isMustInterest = 0;
		}
		return isMustInterest;
	}

	public void setIsMustInterest(Integer isMustInterest) {
		this.isMustInterest = isMustInterest;
	}

	public MemberRankBean getMember_rank() {
		return member_rank;
	}

	public void setMember_rank(MemberRankBean member_rank) {
		this.member_rank = member_rank;
	}

	public Integer getUn_read_message_num() {
		if (un_read_message_num == null) {
			un_read_message_num = 0;
		}
		return un_read_message_num;
	}

	public void setUn_read_message_num(Integer un_read_message_num) {
		this.un_read_message_num = un_read_message_num;
	}

	public ArrayList<InterestBean> getInterests() {
		return interests;
	}

	public void setInterests(ArrayList<InterestBean> interests) {
		this.interests = interests;
	}

	public ArrayList<TradeBean> getTrades() {
		return trades;
	}

	public void setTrades(ArrayList<TradeBean> trades) {
		this.trades = trades;
	}

	public Boolean getIs_stockholder() {
		// The one Boolean flag here without a default; it returns null when it was never set.
		return is_stockholder;
	}

	public void setIs_stockholder(Boolean is_stockholder) {
		this.is_stockholder = is_stockholder;
	}

	public Boolean getNo_disturbing() {
		// Missing no-disturbing and pay-password flags read as false.
		if (no_disturbing == null) {
			no_disturbing = false;
		}
		return no_disturbing;
	}

	public void setNo_disturbing(Boolean no_disturbing) {
		this.no_disturbing = no_disturbing;
	}

	public String getStock() {
		return stock;
	}

	public void setStock(String stock) {
		this.stock = stock;
	}

	public Boolean getIs_set_paypassword() {
		if (is_set_paypassword == null) {
			is_set_paypassword = false;
		}
		return is_set_paypassword;
	}

	public void setIs_set_paypassword(Boolean is_set_paypassword) {
		this.is_set_paypassword = is_set_paypassword;
	}

}
