/*
 * Holds a list of ReceiveTitleHistory records under memberApplyTitleMaps and extends BaseEntity;
 * the list reference passes through the setter and getter without copying or null checks.
 */
package com.fenbevex.admireworld.entity;

import com.fenbevex.admireworld.bean.ReceiveTitleHistory;

import java.util.List;

public class MemberApplyTitleEntity extends BaseEntity {

    private List<ReceiveTitleHistory> memberApplyTitleMaps;

    public List<ReceiveTitleHistory> getMemberApplyTitleMaps() {
        return memberApplyTitleMaps;
    }

    public void setMemberApplyTitleMaps(List<ReceiveTitleHistory> memberApplyTitleMaps) {
        this.memberApplyTitleMaps = memberApplyTitleMaps;
    }
}
