/*
 * Gathers several pieces of content into one object on top of BaseEntity: a task category list, a
 * home dynamics list, two ad positions and a task list.
 */
package com.fenbevex.admireworld.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fenbevex.admireworld.bean.AdPositionBean;
import com.fenbevex.admireworld.bean.HomeDynamicBean;
import com.fenbevex.admireworld.bean.HomeTaskBean;
import com.fenbevex.admireworld.bean.Task_categoriesBean;

import java.util.List;

/**
 * Jackson skips JSON properties that match no field here instead of failing, so extra keys in the
 * input do not break deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HomeEntity extends BaseEntity {
    /**
     * Property names keep their underscores because Jackson derives them from the getter names;
     * for example, getTask_categories maps to the key task_categories.
     */
    private List<Task_categoriesBean> task_categories;
    private List<HomeDynamicBean> home_dynamics;
    /**
     * The middle and top ad slots share the AdPositionBean type and are filled independently, so
     * either may stay null if it is never set.
     */
    private AdPositionBean ad_position_middle;
    private AdPositionBean ad_position_top;
    private List<HomeTaskBean> tasks;

    public List<Task_categoriesBean> getTask_categories() {
        return task_categories;
    }

    public void setTask_categories(List<Task_categoriesBean> task_categories) {
        this.task_categories = task_categories;
    }

    public List<HomeDynamicBean> getHome_dynamics() {
        return home_dynamics;
    }

    public void setHome_dynamics(List<HomeDynamicBean> home_dynamics) {
        this.home_dynamics = home_dynamics;
    }

    public AdPositionBean getAd_position_middle() {
        return ad_position_middle;
    }

    public void setAd_position_middle(AdPositionBean ad_position_middle) {
        this.ad_position_middle = ad_position_middle;
    }

    public AdPositionBean getAd_position_top() {
        return ad_position_top;
    }

    public void setAd_position_top(AdPositionBean ad_position_top) {
        this.ad_position_top = ad_position_top;
    }

    public List<HomeTaskBean> getTasks() {
        return tasks;
    }

    public void setTasks(List<HomeTaskBean> tasks) {
        this.tasks = tasks;
    }
}
