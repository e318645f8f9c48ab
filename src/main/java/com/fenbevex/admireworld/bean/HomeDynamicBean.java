/*
 * Jackson bean for a home-page notice. Unknown JSON keys are ignored, and fields missing from the
 * JSON keep their Java defaults.
 */
package com.fenbevex.admireworld.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 首页公告
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HomeDynamicBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String id;
	private String title;// 标题
	private String content;// 内容
	private String create_date;// 时间
	private boolean isReaded;// 是否已读

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreate_date() {
		return create_date;
	}

	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}

	/**
	 * Through this getter and its setter, Jackson maps the boolean to the JSON key isReaded; a
	 * missing key means false.
	 */
	public boolean getIsReaded() {
		return isReaded;
	}

	public void setIsReaded(boolean isReaded) {
		this.isReaded = isReaded;
	}
}
