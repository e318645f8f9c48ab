/*
 * Describes the task a user pays for to claim a title: its serial, title, introduction and the
 * money figures. It is parsed from JSON with unknown keys ignored.
 */
package com.fenbevex.admireworld.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 领取称号要支付的任务
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TitlePayBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String task_sn;
	private String name;
	private String introduction;
	/**
	 * The reward total, fee and task count are all strings. Add them only after parsing: joining
	 * "10" and "1" as strings gives "101", not 11.
	 */
	private String totalPrice;// 悬赏金额
	private String fee;// 服务费
	private String taskNum;// 任务份数

	public String getTask_sn() {
		return task_sn;
	}

	public void setTask_sn(String task_sn) {
		this.task_sn = task_sn;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}

	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public String getTaskNum() {
		return taskNum;
	}

	public void setTaskNum(String taskNum) {
		this.taskNum = taskNum;
	}
}
