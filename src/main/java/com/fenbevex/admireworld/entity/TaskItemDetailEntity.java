/*
 * Collects the fields that describe one task item on top of BaseEntity: text such as title, name
 * and introduction, flags, a status, reward beans, tags and a plan list. Every accessor is a plain
 * pass-through. No value is checked, converted or defaulted, and the lists are shared by reference
 * with whoever set them.
 */
package com.fenbevex.admireworld.entity;

import com.fenbevex.admireworld.bean.PlanBean;
import com.fenbevex.admireworld.bean.RewardMaterialBean;
import com.fenbevex.admireworld.bean.TagBean;

import java.util.ArrayList;
import java.util.List;

public class TaskItemDetailEntity extends BaseEntity{
    /**
     * Kept as a String, and nothing here converts it to a number.
     */
    private String released_hour;
    /**
     * Boxed Boolean, so it is null when never set; unboxing that null into a boolean throws a
     * NullPointerException.
     */
    private Boolean is_vote;
    private String title;
    private String name;
    private String task_item_sn;
    /**
     * Stored as a String rather than a boolean, so it holds whatever text was set.
     */
    private String is_free;
    private List<PlanBean> planMaps;
    /**
     * Declared as ArrayList rather than List, so the setter accepts only an ArrayList instance.
     */
    private ArrayList<TagBean> tags;
    private RewardMaterialBean reward_material;
    /**
     * Shares the RewardMaterialBean type with reward_material, but the two are separate fields
     * that are set independently.
     */
    private RewardMaterialBean reward_cash;
    private String reward_type;
    private String introduction;
    private String image_keys;
    /**
     * Primitive int, so it reads 0 when never set and can never be null.
     */
    private int task_status;
    private String max_vote_member_num;
    private String max_vote_amount;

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

    public String getIs_free() {
        return is_free;
    }

    public void setIs_free(String is_free) {
        this.is_free = is_free;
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
}
