/*
 * Holds one task item title with its position, both as plain text with getters and setters.
 */
package com.fenbevex.admireworld.bean;

/**
 * 任務說明
 */
public class TaskItemTitleBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    private String task_item_title;//	名称
    /**
     * The index is a String, so sorting by it needs parsing; compared as text, "10" comes before
     * "2".
     */
    private String task_item_index;//	次序

    public String getTask_item_title() {
        return task_item_title;
    }

    public void setTask_item_title(String task_item_title) {
        this.task_item_title = task_item_title;
    }

    public String getTask_item_index() {
        return task_item_index;
    }

    public void setTask_item_index(String task_item_index) {
        this.task_item_index = task_item_index;
    }
}
