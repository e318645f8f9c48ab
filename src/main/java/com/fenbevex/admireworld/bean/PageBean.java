/*
 * Jackson bean for paging info. The getLastPage and setLastPage accessors map to the JSON key
 * lastPage, and a missing key means false.
 */
package com.fenbevex.admireworld.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 分页信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PageBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private boolean lastPage;// 是否最后一页

	public boolean getLastPage() {
		return lastPage;
	}

	public void setLastPage(boolean lastPage) {
		this.lastPage = lastPage;
	}
}
