/*
 * Keeps one MemberSpaceBean as memberSpace beside the BaseEntity members, with a getter and setter
 * that do nothing beyond holding the reference.
 */
package com.fenbevex.admireworld.entity;

import com.fenbevex.admireworld.bean.MemberSpaceBean;

public class MemberSpaceEntity extends BaseEntity {

    private MemberSpaceBean memberSpace;

    public MemberSpaceBean getMemberSpace() {
        return memberSpace;
    }

    public void setMemberSpace(MemberSpaceBean memberSpace) {
        this.memberSpace = memberSpace;
    }
}
