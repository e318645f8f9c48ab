/*
 * Pairs a list of HomeDynamicBean items with a PageBean on top of BaseEntity; the two fields are
 * independent and are set separately.
 */
package com.fenbevex.admireworld.entity;

import com.fenbevex.admireworld.bean.HomeDynamicBean;
import com.fenbevex.admireworld.bean.PageBean;

import java.util.List;

public class HomeDynamicsEntity extends BaseEntity {
    private List<HomeDynamicBean> homeDynamics;
    /**
     * Kept apart from homeDynamics, and neither setter touches the other field.
     */
    private PageBean page;

    public List<HomeDynamicBean> getHomeDynamics() {
        return homeDynamics;
    }

    public void setHomeDynamics(List<HomeDynamicBean> homeDynamics) {
        this.homeDynamics = homeDynamics;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }
}
