/*
 * Holds a list of ReviewMap entries under reviewMaps and extends BaseEntity; the list is stored
 * and returned by reference.
 */
package com.fenbevex.admireworld.entity;

import com.fenbevex.admireworld.bean.ReviewMap;

import java.util.List;

public class ReplysEntity extends BaseEntity {

    private List<ReviewMap> reviewMaps;

    public List<ReviewMap> getReviewMaps() {
        return reviewMaps;
    }

    public void setReviewMaps(List<ReviewMap> reviewMaps) {
        this.reviewMaps = reviewMaps;
    }
}
