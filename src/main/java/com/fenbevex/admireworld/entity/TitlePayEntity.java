/*
 * Holds one TitlePayBean under the property taskMap on top of BaseEntity.
 */
package com.fenbevex.admireworld.entity;

import com.fenbevex.admireworld.bean.TitlePayBean;

public class TitlePayEntity extends BaseEntity {

    private TitlePayBean taskMap;

    public TitlePayBean getTaskMap() {
        return taskMap;
    }

    public void setTaskMap(TitlePayBean taskMap) {
        this.taskMap = taskMap;
    }
}
