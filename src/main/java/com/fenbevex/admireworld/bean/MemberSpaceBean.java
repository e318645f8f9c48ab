/*
 * Holds one member's space profile as plain mutable state: identity text, Boolean relation flags,
 * Long activity counts and three nested lists, each exposed through a matching getter and setter
 * pair with no checks or defaults. Nothing derives one field from another, so a caller fills every
 * value it needs itself, and any field left unset stays null.
 */
package com.fenbevex.admireworld.bean;

import java.util.List;

/**
 * 会员空间
 */
public class MemberSpaceBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    private List<MemberTitleBean> titles;// TITLE数组
    private String gender;// 性别
    /**
     * is_concern, is_oneself and is_stockholder are Boolean objects, so each has three states;
     * unboxing a null one into a boolean throws NullPointerException, so test for null first.
     */
    private Boolean is_concern;// 是否已关注
    private String nickname;// 昵称
    private String head_portrait;// 头像
    /**
     * username, sn, recommend_code and birth are kept as raw text, and no format is checked when
     * they are set.
     */
    private String username;
    private String sn;
    private String recommend_code;
    private String birth;
    /**
     * These counts are Long with no default, unlike the getters in other beans here that turn null
     * into zero, so an unset count reads as null and any arithmetic on it must check first.
     */
    private Long plan_num;// 方案总数
    private Long bid_num;// 竞标数
    private Long vote_num;// 投票数
    private Boolean is_oneself;// 是否本人
    private Boolean is_stockholder;// 是否我的股东
    private List<InterestBean> interests;// 兴趣数组
    private List<TradeBean> trades;// 专业行业数组

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public Boolean getIs_oneself() {
        return is_oneself;
    }

    public void setIs_oneself(Boolean is_oneself) {
        this.is_oneself = is_oneself;
    }

    public Boolean getIs_stockholder() {
        return is_stockholder;
    }

    public void setIs_stockholder(Boolean is_stockholder) {
        this.is_stockholder = is_stockholder;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public List<TradeBean> getTrades() {
        return trades;
    }

    public void setTrades(List<TradeBean> trades) {
        this.trades = trades;
    }

    public List<InterestBean> getInterests() {
        return interests;
    }

    public void setInterests(List<InterestBean> interests) {
        this.interests = interests;
    }

    public Long getPlan_num() {
        return plan_num;
    }

    public void setPlan_num(Long plan_num) {
        this.plan_num = plan_num;
    }

    public Long getBid_num() {
        return bid_num;
    }

    public void setBid_num(Long bid_num) {
        this.bid_num = bid_num;
    }

    public Long getVote_num() {
        return vote_num;
    }

    public void setVote_num(Long vote_num) {
        this.vote_num = vote_num;
    }

    public Boolean getIs_concern() {
        return is_concern;
    }

    public void setIs_concern(Boolean is_concern) {
        this.is_concern = is_concern;
    }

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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getRecommend_code() {
        return recommend_code;
    }

    public void setRecommend_code(String recommend_code) {
        this.recommend_code = recommend_code;
    }

    /**
     * The getter hands back the stored list reference itself, as do the interests and trades
     * getters, so edits a caller makes to the returned list change this bean; nothing here copies
     * or guards it.
     */
    public List<MemberTitleBean> getTitles() {
        return titles;
    }

    public void setTitles(List<MemberTitleBean> titles) {
        this.titles = titles;
    }
}
