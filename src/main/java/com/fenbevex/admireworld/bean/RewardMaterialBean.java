/*
 * Describes a reward, either cash in amount or a physical item. The item's name and introduction
 * come under different keys depending on the source, so both pairs of fields exist. Jackson fills
 * only the pair that a given response contains and leaves the other null.
 */
package com.fenbevex.admireworld.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 悬赏: 现金(amount)或实物(name, introduction; 首页为 reward_name, reward_introduction)
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RewardMaterialBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * The cash amount is kept as the string the server sent, so it must be parsed before any
	 * arithmetic.
	 */
	private String amount;// 现金金额
	private String name;
	private String introduction;
	private String reward_name;
	private String reward_introduction;
	/**
	 * A value such as "a,b" holds two image keys when split on the comma. The field is null when
	 * the response omits it.
	 */
	private String image_keys;// 图片, 逗号分隔

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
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

	public String getReward_name() {
		return reward_name;
	}

	public void setReward_name(String reward_name) {
		this.reward_name = reward_name;
	}

	public String getReward_introduction() {
		return reward_introduction;
	}

	public void setReward_introduction(String reward_introduction) {
		this.reward_introduction = reward_introduction;
	}

	public String getImage_keys() {
		return image_keys;
	}

	public void setImage_keys(String image_keys) {
		this.image_keys = image_keys;
	}
}
