package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

/** Stand-in for the WeChat SDK's pay request (WeChat pay is not rebuilt). */
public class PayReq extends BaseReq {

	/** 微信支付的请求/响应类型 */
	public static final int TYPE = 5;

	public String appId;
	public String prepayId;

	@Override
	public int getType() {
		return TYPE;
	}
}
