package com.tencent.mm.sdk.modelbase;

/** Stand-in for the WeChat SDK's request (WeChat is not rebuilt). */
public abstract class BaseReq {

	/** 请求类型 */
	public abstract int getType();
}
