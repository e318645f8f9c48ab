/*
 * Holds one RecommendMapBean as winBidMap beside BaseEntity; RecommendMapEntity and
 * DividendMapEntity hold the same bean type under other names.
 */
package com.fenbevex.admireworld.entity;

import com.fenbevex.admireworld.bean.RecommendMapBean;

public class WinBidMapEntity extends BaseEntity {

    private RecommendMapBean winBidMap;

    public RecommendMapBean getWinBidMap() {
        return winBidMap;
    }

    public void setWinBidMap(RecommendMapBean winBidMap) {
        this.winBidMap = winBidMap;
    }
}
