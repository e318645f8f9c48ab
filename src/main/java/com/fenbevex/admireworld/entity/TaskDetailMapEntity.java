/*
 * Wraps one TaskDetailMapBean as taskDetailMap alongside BaseEntity, with a getter and setter that
 * do nothing beyond storing the reference.
 */
package com.fenbevex.admireworld.entity;

import com.fenbevex.admireworld.bean.TaskDetailMapBean;

public class TaskDetailMapEntity extends BaseEntity {

    private TaskDetailMapBean taskDetailMap;

    public TaskDetailMapBean getTaskDetailMap() {
        return taskDetailMap;
    }

    public void setTaskDetailMap(TaskDetailMapBean taskDetailMap) {
        this.taskDetailMap = taskDetailMap;
    }
}
