/*
 * Holds a list of PaymentMethodBean items under the underscored name payment_methods next to the
 * BaseEntity members; the list is passed by reference through the getter and setter.
 */
package com.fenbevex.admireworld.entity;

import com.fenbevex.admireworld.bean.PaymentMethodBean;

import java.util.List;

public class PaymentMethodsEntity extends BaseEntity {
    private List<PaymentMethodBean> payment_methods;

    public List<PaymentMethodBean> getPayment_methods() {
        return payment_methods;
    }

    public void setPayment_methods(List<PaymentMethodBean> payment_methods) {
        this.payment_methods = payment_methods;
    }
}
