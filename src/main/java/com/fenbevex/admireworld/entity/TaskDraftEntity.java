/*
 * Holds a list of TaskDraftBean entries as taskDraftMaps on top of BaseEntity; the getter yields
 * null until the setter has run.
 */
package com.fenbevex.admireworld.entity;

import com.fenbevex.admireworld.bean.TaskDraftBean;

import java.util.List;

public class TaskDraftEntity extends BaseEntity {

    private List<TaskDraftBean> taskDraftMaps;

    public List<TaskDraftBean> getTaskDraftMaps() {
        return taskDraftMaps;
    }

    public void setTaskDraftMaps(List<TaskDraftBean> taskDraftMaps) {
        this.taskDraftMaps = taskDraftMaps;
    }
}
