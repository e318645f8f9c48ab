/*
 * Holds what registration returns: the access token and the user's recommend code, plus
 * BaseEntity's status fields.
 */
package com.fenbevex.admireworld.entity;

/**
 * 注册返回的令牌和推荐码
 */
public class RegisterEntity extends BaseEntity {

	private String access_token;
	private String recommend_code;

	public String getAccess_token() {
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public String getRecommend_code() {
		return recommend_code;
	}

	public void setRecommend_code(String recommend_code) {
		this.recommend_code = recommend_code;
	}
}
