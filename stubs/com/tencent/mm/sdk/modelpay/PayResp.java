package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

/** Stand-in for the WeChat SDK's pay response (WeChat pay is not rebuilt). */
public class PayResp extends BaseResp {

	@Override
	public int getType() {
		return PayReq.TYPE;
	}
}
