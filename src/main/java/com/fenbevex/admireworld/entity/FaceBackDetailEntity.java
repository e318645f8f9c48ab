/*
 * Holds a single FaceBackBean under the name consultation and extends BaseEntity; the accessors
 * only store and return that one reference.
 */
package com.fenbevex.admireworld.entity;

import com.fenbevex.admireworld.bean.FaceBackBean;

public class FaceBackDetailEntity extends BaseEntity {
    private FaceBackBean consultation;

    public FaceBackBean getConsultation() {
        return consultation;
    }

    public void setConsultation(FaceBackBean consultation) {
        this.consultation = consultation;
    }
}
