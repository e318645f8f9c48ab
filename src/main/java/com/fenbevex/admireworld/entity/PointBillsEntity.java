/*
 * Holds one page of point bill entries, read from memberPointBills, together with the paging info.
 */
package com.fenbevex.admireworld.entity;

import com.fenbevex.admireworld.bean.PageBean;
import com.fenbevex.admireworld.bean.PointBillsBean;

import java.util.List;

/**
 * 绩值流水及分页
 */
public class PointBillsEntity extends BaseEntity {

	/**
	 * The list is null, not empty, when the response omits the key, so check it before reading its
	 * size.
	 */
	private List<PointBillsBean> memberPointBills;
	private PageBean page;

	public List<PointBillsBean> getMemberPointBills() {
		return memberPointBills;
	}

	public void setMemberPointBills(List<PointBillsBean> memberPointBills) {
		this.memberPointBills = memberPointBills;
	}

	public PageBean getPage() {
		return page;
	}

	public void setPage(PageBean page) {
		this.page = page;
	}
}
