/*
 * Carries a list of BalanceBean records named billFundMaps alongside BaseEntity's members; the
 * getter and setter pass the same list reference through without copying it.
 */
package com.fenbevex.admireworld.entity;

import com.fenbevex.admireworld.bean.BalanceBean;

import java.util.List;

public class BalanceEntity extends BaseEntity {

    private List<BalanceBean> billFundMaps;

    public List<BalanceBean> getBillFundMaps() {
        return billFundMaps;
    }

    public void setBillFundMaps(List<BalanceBean> billFundMaps) {
        this.billFundMaps = billFundMaps;
    }
}
