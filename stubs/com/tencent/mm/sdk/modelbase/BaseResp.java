package com.tencent.mm.sdk.modelbase;

/** Stand-in for the WeChat SDK's response (WeChat is not rebuilt). */
public abstract class BaseResp {

	/** 错误码 */
	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_COMM = -1;
		int ERR_USER_CANCEL = -2;
	}

	public int errCode;

	/** 响应类型 */
	public abstract int getType();
}
