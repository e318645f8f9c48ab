/*
 * Wraps a single MemberIndexBean as memberIndex together with the BaseEntity members; the
 * accessors store and return it as given.
 */
package com.fenbevex.admireworld.entity;

import com.fenbevex.admireworld.bean.MemberIndexBean;

public class MemberIndexEntity extends BaseEntity {

    private MemberIndexBean memberIndex;

    public MemberIndexBean getMemberIndex() {
        return memberIndex;
    }

    public void setMemberIndex(MemberIndexBean memberIndex) {
        this.memberIndex = memberIndex;
    }
}
