/*
 * Holds one page of feedback entries, read from the consultations key, together with the paging
 * info from PageBean.
 */
package com.fenbevex.admireworld.entity;

import com.fenbevex.admireworld.bean.FaceBackBean;
import com.fenbevex.admireworld.bean.PageBean;

import java.util.List;

/**
 * 反馈列表及分页
 */
public class FaceBackEntity extends BaseEntity {

	/**
	 * Jackson binds the getter and setter names to the consultations key. The list is null if the
	 * response lacks that key.
	 */
	private List<FaceBackBean> consultations;
	private PageBean page;

	public List<FaceBackBean> getConsultations() {
		return consultations;
	}

	public void setConsultations(List<FaceBackBean> consultations) {
		this.consultations = consultations;
	}

	public PageBean getPage() {
		return page;
	}

	public void setPage(PageBean page) {
		this.page = page;
	}
}
