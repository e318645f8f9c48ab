/*
 * Holds one RecommendMapBean as recommendMap beside BaseEntity; the same bean type also appears in
 * DividendMapEntity and WinBidMapEntity under other names.
 */
package com.fenbevex.admireworld.entity;

import com.fenbevex.admireworld.bean.RecommendMapBean;

public class RecommendMapEntity extends BaseEntity {

    private RecommendMapBean recommendMap;

    public RecommendMapBean getRecommendMap() {
        return recommendMap;
    }

    public void setRecommendMap(RecommendMapBean recommendMap) {
        this.recommendMap = recommendMap;
    }
}
