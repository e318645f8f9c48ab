/*
 * Describes a task on top of BaseEntity: its name, category, serial, introduction, trade and
 * interest lists, and task items. Three Integer fields, type, model and isSpecial, get a lazy
 * default. Their getters replace a null with 0 and write it back, so these getters never return
 * null.
 */
package com.fenbevex.admireworld.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fenbevex.admireworld.bean.InterestBean;
import com.fenbevex.admireworld.bean.TaskBean;
import com.fenbevex.admireworld.bean.TradeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Jackson drops JSON keys that match no property here instead of failing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TasksEntity extends BaseEntity{
    private String name;
    private String task_category_id;
    private String task_category_name;
    private String task_sn;
    private String introduction;
    private Integer type;
    private ArrayList<TradeBean> tradeMaps;
    private ArrayList<InterestBean> interestMaps;
    /**
     * Typed as List, while tradeMaps and interestMaps are declared as ArrayList, so only those two
     * setters require an ArrayList.
     */
    private List<TaskBean> task_items;

    private Integer model;
    private Integer isSpecial; // 是否是特别关注任务: 0 不是    1 是

    public String getTask_category_name() {
        return task_category_name;
    }

    public void setTask_category_name(String task_category_name) {
        this.task_category_name = task_category_name;
    }

    public String getTask_category_id() {
        return task_category_id;
    }

    public void setTask_category_id(String task_category_id) {
        this.task_category_id = task_category_id;
    }

    /**
     * Writes 0 into the field the first time a null value is read, so later reads return that same
     * 0 unless setIsSpecial is called again.
     */
    public Integer getIsSpecial() {
        if (isSpecial == null) {
            isSpecial = 0;
        }
        return isSpecial;
    }

    public void setIsSpecial(Integer isSpecial) {
        this.isSpecial = isSpecial;
    }

    public List<TaskBean> getTask_items() {
        return task_items;
    }

    public void setTask_items(List<TaskBean> task_items) {
        this.task_items = task_items;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTask_sn() {
        return task_sn;
    }

    public void setTask_sn(String task_sn) {
        this.task_sn = task_sn;
    }

    /**
     * Uses the same null-to-0 default as getIsSpecial. For example, input without a model key
     * leaves the field null, and this call turns it into 0.
     */
    public Integer getModel() {
        if (model == null) {
            model = 0;
        }
        return model;
    }

    public void setModel(Integer model) {
        this.model = model;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    /**
     * Also defaults null to 0 and stores it; a later setType(null) brings the null back until the
     * next read.
     */
    public Integer getType() {
        if (type == null) {
            type = 0;
        }
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public ArrayList<TradeBean> getTradeMaps() {
        return tradeMaps;
    }

    public void setTradeMaps(ArrayList<TradeBean> tradeMaps) {
        this.tradeMaps = tradeMaps;
    }

    public ArrayList<InterestBean> getInterestMaps() {
        return interestMaps;
    }

    public void setInterestMaps(ArrayList<InterestBean> interestMaps) {
        this.interestMaps = interestMaps;
    }
}
