/*
 * Holds HomeTaskBean items under taskMaps beside BaseEntity; HomeEntity uses the same bean type
 * for its tasks list.
 */
package com.fenbevex.admireworld.entity;

import com.fenbevex.admireworld.bean.HomeTaskBean;

import java.util.List;

public class ResultTasksEntity extends BaseEntity {
    private List<HomeTaskBean> taskMaps;

    public List<HomeTaskBean> getTaskMaps() {
        return taskMaps;
    }

    public void setTaskMaps(List<HomeTaskBean> taskMaps) {
        this.taskMaps = taskMaps;
    }
}
