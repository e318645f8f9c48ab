/*
 * Holds the MyBankBean list memberBankMaps beside the BaseEntity members; callers share the stored
 * list, so edits made to it show through the getter.
 */
package com.fenbevex.admireworld.entity;

import com.fenbevex.admireworld.bean.MyBankBean;

import java.util.List;

public class MyBankEntity extends BaseEntity {

    private List<MyBankBean> memberBankMaps;

    public List<MyBankBean> getMemberBankMaps() {
        return memberBankMaps;
    }

    public void setMemberBankMaps(List<MyBankBean> memberBankMaps) {
        this.memberBankMaps = memberBankMaps;
    }
}
