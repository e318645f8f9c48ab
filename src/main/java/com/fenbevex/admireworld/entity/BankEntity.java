/*
 * Wraps a list of BankBean entries as bankMaps next to the inherited BaseEntity members, and
 * stores and returns the caller's list as given.
 */
package com.fenbevex.admireworld.entity;

import com.fenbevex.admireworld.bean.BankBean;

import java.util.List;

public class BankEntity extends BaseEntity {

    private List<BankBean> bankMaps;

    public List<BankBean> getBankMaps() {
        return bankMaps;
    }

    public void setBankMaps(List<BankBean> bankMaps) {
        this.bankMaps = bankMaps;
    }
}
