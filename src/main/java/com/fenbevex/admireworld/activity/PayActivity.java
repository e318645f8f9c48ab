/*
 * Builds a WeChat PayReq from the prepay_id extra, sends it through the SDK registered under
 * APP_ID, and finishes at once without setting a layout.
 */
package com.fenbevex.admireworld.activity;

import android.os.Bundle;

import com.fenbevex.admireworld.base.MyBaseActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付: 把"prepay_id"交给微信,结果由wxapi.WXPayEntryActivity接收
 */
public class PayActivity extends MyBaseActivity {

	private static final String APP_ID = "YOUR_WECHAT_APP_ID";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	@Override
	protected void init() {
		IWXAPI api = WXAPIFactory.createWXAPI(this, APP_ID);
		api.registerApp(APP_ID);
		PayReq req = new PayReq();
		req.appId = APP_ID;
		req.prepayId = getIntent().getStringExtra("prepay_id");
		api.sendReq(req);
		// Finishing right after sendReq means this activity never waits for or receives the
		// payment outcome.
		finish();
	}
}
