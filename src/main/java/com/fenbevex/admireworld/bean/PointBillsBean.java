/*
 * Holds one points ledger entry read through Jackson; all five values are plain text with getters
 * and setters and no checks.
 */
package com.fenbevex.admireworld.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 积分账单
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PointBillsBean extends BaseBean {
    private static final long serialVersionUID = 1L;
    /**
     * balance_point and point are Strings, so totals or sign checks need parsing, and create_date
     * is text with no format enforced here.
     */
    private String balance_point;// 积分余额
    private String point;// 积分数量
    private String point_rule_id;// 领取积分类型
    private String reason;// 原因
    private String create_date;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getPoint_rule_id() {
        return point_rule_id;
    }

    public void setPoint_rule_id(String point_rule_id) {
        this.point_rule_id = point_rule_id;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getBalance_point() {
        return balance_point;
    }

    public void setBalance_point(String balance_point) {
        this.balance_point = balance_point;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

}
