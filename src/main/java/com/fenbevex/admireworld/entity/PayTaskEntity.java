/*
 * Describes a task awaiting payment: serial, title, introduction, image keys, count, price, fee
 * and a free flag. It also inherits BaseEntity's status fields.
 */
package com.fenbevex.admireworld.entity;

/**
 * 待支付的任务：标题、介绍、图片、金额，是否免费
 */
public class PayTaskEntity extends BaseEntity {

	private String task_sn;
	private String name;
	private String introduction;
	private String image_keys;
	/**
	 * The count, price and fee are kept as the strings sent, so parse them before doing any
	 * arithmetic.
	 */
	private String taskNum;
	private String totalPrice;
	private String fee;
	/**
	 * Jackson binds getIs_free and setIs_free to the key is_free. A missing key leaves the flag
	 * false, meaning not free.
	 */
	private boolean is_free;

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

	public String getImage_keys() {
		return image_keys;
	}

	public void setImage_keys(String image_keys) {
		this.image_keys = image_keys;
	}

	public String getTaskNum() {
		return taskNum;
	}

	public void setTaskNum(String taskNum) {
		this.taskNum = taskNum;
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

	public boolean getIs_free() {
		return is_free;
	}

	public void setIs_free(boolean is_free) {
		this.is_free = is_free;
	}
}
