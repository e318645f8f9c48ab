/*
 * Keeps two separate PlanBean lists, planMaps and votePlanMaps, on top of BaseEntity; they share
 * an element type but are set and read independently.
 */
package com.fenbevex.admireworld.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fenbevex.admireworld.bean.PlanBean;

import java.util.List;

/**
 * Jackson ignores unknown JSON properties during deserialization rather than raising an error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MyPlansEntity extends BaseEntity {

    private List<PlanBean> planMaps;
    private List<PlanBean> votePlanMaps;

    public List<PlanBean> getPlanMaps() {
        return planMaps;
    }

    public void setPlanMaps(List<PlanBean> planMaps) {
        this.planMaps = planMaps;
    }

    public List<PlanBean> getVotePlanMaps() {
        return votePlanMaps;
    }

    public void setVotePlanMaps(List<PlanBean> votePlanMaps) {
        this.votePlanMaps = votePlanMaps;
    }
}
