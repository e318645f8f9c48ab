/*
 * Holds one TaskInfoBean under the property taskItemMap beside the BaseEntity members, and stores
 * and returns it as given.
 */
package com.fenbevex.admireworld.entity;

import com.fenbevex.admireworld.bean.TaskInfoBean;

public class TaskInfoEntity extends BaseEntity {

    private TaskInfoBean taskItemMap;

    public TaskInfoBean getTaskItemMap() {
        return taskItemMap;
    }

    public void setTaskItemMap(TaskInfoBean taskItemMap) {
        this.taskItemMap = taskItemMap;
    }
}
