/*
 * Holds one MyWalletBean under the property memberMap alongside the BaseEntity members, with a
 * plain getter and setter.
 */
package com.fenbevex.admireworld.entity;

import com.fenbevex.admireworld.bean.MyWalletBean;

public class MyWalletEntity extends BaseEntity {

    private MyWalletBean memberMap;

    public MyWalletBean getMemberMap() {
        return memberMap;
    }

    public void setMemberMap(MyWalletBean memberMap) {
        this.memberMap = memberMap;
    }
}
