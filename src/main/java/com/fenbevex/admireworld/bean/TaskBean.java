/*
 * Describes one task card: text details, a plan list, tags, vote flags and limits, and two reward
 * objects, through plain getters and setters with no defaults or checks. Reward data sits in two
 * fields of the same RewardMaterialBean type, one for cash and one for material items, while
 * reward_type is text, so nothing here ties the type to which reward field is filled.
 */
package com.fenbevex.admireworld.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 任務Bean
 */
public class TaskBean extends BaseBean {
    private static final long serialVersionUID = 1L;
    private String title;// 标题
    private String task_item_sn;
    private List<PlanBean> planMaps;// 方案列表
    /**
     * Declared as ArrayList rather than List, so the setter accepts only an ArrayList and a caller
     * holding another List type must copy it first.
     */
    private ArrayList<TagBean> tags;// 标签列表
    /**
     * A Boolean, so an absent value stays null; unboxing it without a check throws
     * NullPointerException.
     */
    private Boolean is_vote;// 是否投票
    private String image_keys;// 封面图
    private String name;
    private String introduction;
    private String reward_type;// 赏金类型

    private RewardMaterialBean reward_cash;// 领取现金

    private RewardMaterialBean reward_material;// 获得物证
    private String is_free;// 是否免费入驻
    private String released_hour;
    /**
     * Unlike the other fields, task_status is a primitive int, so an unset status reads 0 and
     * cannot be told apart from a status of 0.
     */
    private int task_status;// 任务状态
    /**
     * Both vote limits are Strings, so comparing a vote against max_vote_amount or counting
     * bidders against max_vote_member_num needs parsing; compared as text, "10" sorts before "9".
     */
    private String max_vote_amount;// 投票任务 最大投票金额
    private String max_vote_member_num;// 投票任务 最多可以竞标人数

    public String getMax_vote_amount() {
        return max_vote_amount;
    }

    public void setMax_vote_amount(String max_vote_amount) {
        this.max_vote_amount = max_vote_amount;
    }

    public String getMax_vote_member_num() {
        return max_vote_member_num;
    }

    public void setMax_vote_member_num(String max_vote_member_num) {
        this.max_vote_member_num = max_vote_member_num;
    }

    public int getTask_status() {
        return task_status;
    }

    public void setTask_status(int task_status) {
        this.task_status = task_status;
    }

    public String getImage_keys() {
        return image_keys;
    }

    public void setImage_keys(String image_keys) {
        this.image_keys = image_keys;
    }

    public String getReward_type() {
        return reward_type;
    }

    public void setReward_type(String reward_type) {
        this.reward_type = reward_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getReleased_hour() {
        return released_hour;
    }

    public void setReleased_hour(String released_hour) {
        this.released_hour = released_hour;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTask_item_sn() {
        return task_item_sn;
    }

    public void setTask_item_sn(String task_item_sn) {
        this.task_item_sn = task_item_sn;
    }

    public List<PlanBean> getPlanMaps() {
        return planMaps;
    }

    public void setPlanMaps(List<PlanBean> planMaps) {
        this.planMaps = planMaps;
    }

    public ArrayList<TagBean> getTags() {
        return tags;
    }

    public void setTags(ArrayList<TagBean> tags) {
        this.tags = tags;
    }

    public Boolean getIs_vote() {
        return is_vote;
    }

    public void setIs_vote(Boolean is_vote) {
        this.is_vote = is_vote;
    }

    public RewardMaterialBean getReward_cash() {
        return reward_cash;
    }

    public void setReward_cash(RewardMaterialBean reward_cash) {
        this.reward_cash = reward_cash;
    }

    public RewardMaterialBean getReward_material() {
        return reward_material;
    }

    public void setReward_material(RewardMaterialBean reward_material) {
        this.reward_material = reward_material;
    }

    public String getIs_free() {
        return is_free;
    }

    public void setIs_free(String is_free) {
        this.is_free = is_free;
    }
}
