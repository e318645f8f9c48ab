/*
 * Holds one RecommendMapBean under the property dividendMap in addition to BaseEntity's members;
 * nothing is validated or copied on set.
 */
package com.fenbevex.admireworld.entity;

import com.fenbevex.admireworld.bean.RecommendMapBean;

public class DividendMapEntity extends BaseEntity {

    private RecommendMapBean dividendMap;

    public RecommendMapBean getDividendMap() {
        return dividendMap;
    }

    public void setDividendMap(RecommendMapBean dividendMap) {
        this.dividendMap = dividendMap;
    }
}
