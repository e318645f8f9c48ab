/*
 * Holds a list of RepoReasonBean items under impeachReasonmaps, whose lowercase m the getter and
 * setter names repeat, on top of BaseEntity.
 */
package com.fenbevex.admireworld.entity;

import com.fenbevex.admireworld.bean.RepoReasonBean;

import java.util.List;

public class RepReasonEntity extends BaseEntity {

    private List<RepoReasonBean> impeachReasonmaps;

    public List<RepoReasonBean> getImpeachReasonmaps() {
        return impeachReasonmaps;
    }

    public void setImpeachReasonmaps(List<RepoReasonBean> impeachReasonmaps) {
        this.impeachReasonmaps = impeachReasonmaps;
    }
}
