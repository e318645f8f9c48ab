/*
 * Describes one plan entry read and written through Jackson. It keeps two parallel naming sets,
 * camelCase (title, introduction, imageKeys) and snake_case (plan_title, plan_introduction,
 * image_keys), each with its own field; setting one never fills the other, so readers must use the
 * set their data source fills. Only getVoteNum adds behaviour, turning a missing count into zero.
 */
package com.fenbevex.admireworld.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 方案
 */
@JsonIgnoreProperties(ignoreUnknown = true)
// key在对象中存在，但在javabean里面没有对应的属性,就会抛出了"Unrecognized field xx"的异常
public class PlanBean extends BaseBean {
    private static final long serialVersionUID = 1L;
    private String headPortrait;
    private String nickname;
    private String taskSn;
    private String title;// 标题
    private Long voteNum;// 投票數
    private String plan_id;
    private List<ReviewMap> reviewMaps;// 审核信息
    private String imageKeys;// 圖片
    private String createDate;// 創建時間
    private String username;

    private String introduction;// 简介

    private String image_keys;
    private String plan_title;
    private String plan_introduction;
    /**
     * is_voted is a Boolean with no default, so null means it was never set and must be checked
     * before unboxing.
     */
    private Boolean is_voted;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getImage_keys() {
        return image_keys;
    }

    public void setImage_keys(String image_keys) {
        this.image_keys = image_keys;
    }

    public String getPlan_title() {
        return plan_title;
    }

    public void setPlan_title(String plan_title) {
        this.plan_title = plan_title;
    }

    public String getPlan_introduction() {
        return plan_introduction;
    }

    public void setPlan_introduction(String plan_introduction) {
        this.plan_introduction = plan_introduction;
    }

    public Boolean getIs_voted() {
        return is_voted;
    }

    public void setIs_voted(Boolean is_voted) {
        this.is_voted = is_voted;
    }

    public List<ReviewMap> getReviewMaps() {
        return reviewMaps;
    }

    public void setReviewMaps(List<ReviewMap> reviewMaps) {
        this.reviewMaps = reviewMaps;
    }

    /**
     * Lazy default: a null count is replaced by 0L and written back to the field. For example,
     * after deserializing JSON without the key, the first call returns 0 and the field is no
     * longer null. Because Jackson reads this getter when writing, the output then shows 0 rather
     * than null.
     */
    public Long getVoteNum() {
        if (voteNum == null) {
            voteNum = 0L;
        }
        return voteNum;
    }

    public void setVoteNum(Long voteNum) {
        this.voteNum = voteNum;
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

    public String getTaskSn() {
        return taskSn;
    }

    public void setTaskSn(String taskSn) {
        this.taskSn = taskSn;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getImageKeys() {
        return imageKeys;
    }

    public void setImageKeys(String imageKeys) {
        this.imageKeys = imageKeys;
    }
}
