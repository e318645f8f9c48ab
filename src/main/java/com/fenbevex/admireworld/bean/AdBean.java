/*
 * Jackson bean for one carousel ad. ignoreUnknown makes Jackson skip JSON keys that have no
 * matching property instead of failing. All four fields are plain strings, so type is compared as
 * text, not as a number.
 */
package com.fenbevex.admireworld.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 轮播广告。type "0" 打开内部网页, "1" 打开浏览器, "2" 打开任务详情(taskSn)
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AdBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String icon;// 图片
	private String type;// 类型
	private String url;// 链接
	private String taskSn;// 任务编号

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTaskSn() {
		return taskSn;
	}

	public void setTaskSn(String taskSn) {
		this.taskSn = taskSn;
	}
}
