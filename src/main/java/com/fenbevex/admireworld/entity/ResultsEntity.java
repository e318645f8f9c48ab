/*
 * Holds a list of ResultBean items as voteResultMaps along with BaseEntity's members; the
 * accessors pass the list through unchanged.
 */
package com.fenbevex.admireworld.entity;

import com.fenbevex.admireworld.bean.ResultBean;

import java.util.List;

public class ResultsEntity extends BaseEntity {

    private List<ResultBean> voteResultMaps;

    public List<ResultBean> getVoteResultMaps() {
        return voteResultMaps;
    }

    public void setVoteResultMaps(List<ResultBean> voteResultMaps) {
        this.voteResultMaps = voteResultMaps;
    }
}
