/*
 * Holds the detail view of one task as read through Jackson: status, type and display mode codes,
 * item titles, plan and vote results, the publishing member, the current task item and
 * identifiers. Four getters, for oneSelf, task_status, type and model, replace null with false or
 * 0 and store that value, so after the first read those fields are never null again; every other
 * getter returns its field as is.
 */
package com.fenbevex.admireworld.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 任務詳情
 */
@JsonIgnoreProperties(ignoreUnknown = true)
// key在对象中存在，但在javabean里面没有对应的属性,就会抛出了"Unrecognized field xx"的异常
public class TaskDetailMapBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    /**
     * Integer wrappers rather than int let deserialization leave a missing key as null; the
     * getters then map that null to 0, so 0 stands for both an explicit 0 and an absent code.
     */
    private Integer task_status;// 任务状态

    private Integer type;// 任务类型

    private Integer model;// 展示的模式

    private List<TaskItemTitleBean> task_item_titles;

    /**
     * planResultMap is a single ResultBean while voteResultMaps is a list of the same type; they
     * are separate fields and neither is derived from the other.
     */
    private ResultBean planResultMap;// 方案資料
    private List<ResultBean> voteResultMaps;// 方案資料
    private Boolean oneSelf;// 任务是否是自己发布的

    private MemberBean memberMap;//会员信息

    private String share_url;// 分享路径

    private String task_category_name;
    private String task_id;

    private String task_item_sn;// 任務sn
    private HomeTaskBean task_item;// 当前任务详情
    private String task_sn;
    private String name;
    private String state;

    private String introduction;

    public MemberBean getMemberMap() {
        return memberMap;
    }

    public void setMemberMap(MemberBean memberMap) {
        this.memberMap = memberMap;
    }

    public String getTask_category_name() {
        return task_category_name;
    }

    public void setTask_category_name(String task_category_name) {
        this.task_category_name = task_category_name;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getTask_sn() {
        return task_sn;
    }

    public void setTask_sn(String task_sn) {
        this.task_sn = task_sn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public HomeTaskBean getTask_item() {
        return task_item;
    }

    public void setTask_item(HomeTaskBean task_item) {
        this.task_item = task_item;
    }

    public List<TaskItemTitleBean> getTask_item_titles() {
        return task_item_titles;
    }

    public void setTask_item_titles(List<TaskItemTitleBean> task_item_titles) {
        this.task_item_titles = task_item_titles;
    }



    public ResultBean getPlanResultMap() {
        return planResultMap;
    }

    public void setPlanResultMap(ResultBean planResultMap) {
        this.planResultMap = planResultMap;
    }


    public List<ResultBean> getVoteResultMaps() {
        return voteResultMaps;
    }

    public void setVoteResultMaps(List<ResultBean> voteResultMaps) {
        this.voteResultMaps = voteResultMaps;
    }

    /**
     * Lazy default: null becomes false and is saved, so a detail without oneSelf reads as not
     * published by the viewer, and later reads and serialization see false.
     */
    public Boolean getOneSelf() {
        if (oneSelf == null) {
            oneSelf = false;
        }
        return oneSelf;
    }

    public void setOneSelf(Boolean oneSelf) {
        this.oneSelf = oneSelf;
    }

    /**
     * The same pattern serves all three codes: a missing task_status, type or model reads 0. For
     * example, JSON lacking "type" gives getType() == 0, and the field then holds 0.
     */
    public Integer getTask_status() {
        if (task_status == null) {
            task_status = 0;
        }
        return task_status;
    }

    public void setTask_status(Integer task_status) {
        this.task_status = task_status;
    }

    public Integer getType() {
        if (type == null) {
            type = 0;
        }
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getModel() {
        if (model == null) {
            model = 0;
        }
        return model;
    }

    public void setModel(Integer model) {
        this.model = model;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getTask_item_sn() {
        return task_item_sn;
    }

    public void setTask_item_sn(String task_item_sn) {
        this.task_item_sn = task_item_sn;
    }
}
