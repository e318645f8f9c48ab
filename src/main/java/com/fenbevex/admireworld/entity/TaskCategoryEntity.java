/*
 * Holds only a Task_categoriesBean list under task_categories and extends BaseEntity; HomeEntity
 * exposes a list of the same type under the same property name.
 */
package com.fenbevex.admireworld.entity;

import com.fenbevex.admireworld.bean.Task_categoriesBean;

import java.util.List;

public class TaskCategoryEntity extends BaseEntity {

    private List<Task_categoriesBean> task_categories;

    public List<Task_categoriesBean> getTask_categories() {
        return task_categories;
    }

    public void setTask_categories(List<Task_categoriesBean> task_categories) {
        this.task_categories = task_categories;
    }
}
