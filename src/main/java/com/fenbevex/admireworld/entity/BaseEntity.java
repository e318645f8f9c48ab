/*
 * Base class for the server response types. Calling getResult on an instance parses JSON into a
 * new object of that instance's runtime class. Every response also carries the shared success,
 * error and state fields.
 */
package com.fenbevex.admireworld.entity;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * 实体基类：服务器返回的success、error、state，由getResult解析成调用者的实体类
 */
public class BaseEntity {

	/**
	 * One mapper is shared by all subclasses. Unknown keys are ignored here because the subclasses
	 * carry no ignore annotation of their own.
	 */
	private static final ObjectMapper MAPPER = new ObjectMapper()
			.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	private boolean success;
	private String error;
	/** 状态码 40001:登录失效 */
	private String state;

	/**
	 * 把json解析成当前实体类的对象；json有误时返回本对象，success为false
	 */
	public BaseEntity getResult(String json) {
		try {
			// getClass() is the runtime subclass, so new XEntity().getResult(json) returns a fresh
			// XEntity, not the receiver. Callers must use the returned value.
			return MAPPER.readValue(json, getClass());
		} catch (Exception e) {
			e.printStackTrace();
			// On failure the receiver itself is returned, with success false and a fixed
			// parse-error message. Callers can therefore check isSuccess on either outcome.
			success = false;
			error = "数据解析异常";
			return this;
		}
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
