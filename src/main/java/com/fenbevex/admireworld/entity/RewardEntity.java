/*
 * Carries two values, max_vote_member_num and released_hour, as strings on top of BaseEntity, so
 * any number in them is left unparsed for the caller.
 */
package com.fenbevex.admireworld.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Jackson ignores JSON keys that have no matching property here.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RewardEntity extends BaseEntity {

    private String max_vote_member_num;
    private String released_hour;

    public String getMax_vote_member_num() {
        return max_vote_member_num;
    }

    public void setMax_vote_member_num(String max_vote_member_num) {
        this.max_vote_member_num = max_vote_member_num;
    }

    public String getReleased_hour() {
        return released_hour;
    }

    public void setReleased_hour(String released_hour) {
        this.released_hour = released_hour;
    }
}
