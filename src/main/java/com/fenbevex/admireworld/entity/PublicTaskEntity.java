/*
 * Carries two string identifiers, task_sn and task_item_sn, on top of BaseEntity, with no parsing
 * or checks on their content.
 */
package com.fenbevex.admireworld.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Jackson skips extra JSON keys instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PublicTaskEntity extends BaseEntity {

    private String task_sn;
    private String task_item_sn;

    public String getTask_sn() {
        return task_sn;
    }

    public void setTask_sn(String task_sn) {
        this.task_sn = task_sn;
    }

    public String getTask_item_sn() {
        return task_item_sn;
    }

    public void setTask_item_sn(String task_item_sn) {
        this.task_item_sn = task_item_sn;
    }
}
