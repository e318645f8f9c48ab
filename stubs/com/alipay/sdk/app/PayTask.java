package com.alipay.sdk.app;

import android.app.Activity;

/** Stand-in for the Alipay SDK (Alipay is not rebuilt): every payment is answered unpaid (cancelled). */
public class PayTask {

	public PayTask(Activity activity) {
	}

	/** 支付(须在子线程调用): 返回用户取消 */
	public String pay(String orderInfo, boolean isShowPayLoading) {
		return "resultStatus={6001};memo={用户取消};result={}";
	}
}
