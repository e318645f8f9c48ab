/*
 * Carries a wallet summary for one member: money totals and account identifiers as text, plus a
 * bank card count, through plain getters and setters with no validation or defaults.
 */
package com.fenbevex.admireworld.bean;

/**
 * 我的钱包
 */
public class MyWalletBean extends BaseBean {

    private static final long serialVersionUID = 1L;
    /**
     * count_dividend and balance are Strings rather than numbers, so any sum or comparison needs
     * parsing first, and the caller must handle a null or non-numeric value.
     */
    private String count_dividend;// 累计分红
    private String balance;// 现金余额
    private Long bank_count;// 银行卡数量
    private String alipay_account;// 支付宝账号
    private String wechat_account;// 微信帐号

    public String getCount_dividend() {
        return count_dividend;
    }

    public void setCount_dividend(String count_dividend) {
        this.count_dividend = count_dividend;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public Long getBank_count() {
        return bank_count;
    }

    public void setBank_count(Long bank_count) {
        this.bank_count = bank_count;
    }

    public String getAlipay_account() {
        return alipay_account;
    }

    public void setAlipay_account(String alipay_account) {
        this.alipay_account = alipay_account;
    }

    public String getWechat_account() {
        return wechat_account;
    }

    public void setWechat_account(String wechat_account) {
        this.wechat_account = wechat_account;
    }

}
