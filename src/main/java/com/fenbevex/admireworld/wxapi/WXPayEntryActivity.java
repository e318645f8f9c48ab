/*
 * Receives the outcome of a WeChat payment through the WeChat SDK and shows the result screen.
 * Both onCreate and onNewIntent hand the incoming intent to the SDK, which calls back onResp on
 * this activity. A pay response is mapped by its error code to a toast, a PayStateActivity launch
 * with a paystate boolean, and closing this activity.
 */
package com.fenbevex.admireworld.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.fenbevex.admireworld.activity.PayStateActivity;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.utils.AppUtils;

public class WXPayEntryActivity extends MyBaseActivity implements IWXAPIEventHandler{
	private IWXAPI api;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
    	// The handler must exist before handleIntent, and onNewIntent reuses this same instance.
    	api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    	api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent() matching the latest delivery when this activity is reused.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	/**
	 * Requests from WeChat are ignored; only responses are acted on.
	 */
	@Override
	public void onReq(BaseReq req) {
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onResp(BaseResp resp) {
		// 5 is the WeChat pay response type
		if (resp.getType() == 5) {
			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				AppUtils.showToast(this, "取消支付");
				Intent cancelIntent = new Intent(this, PayStateActivity.class);
				cancelIntent.putExtra("paystate", false);
				startActivity(cancelIntent);
				finish();
				break;
			case BaseResp.ErrCode.ERR_OK:
				AppUtils.showToast(this, "支付成功");
				// Only a successful payment sends these two broadcasts, before the result screen
				// opens.
				sendBroadcast(new Intent("update_homepage"));
				sendBroadcast(new Intent("update_drafts"));
				Intent successIntent = new Intent(this, PayStateActivity.class);
				successIntent.putExtra("paystate", true);
				startActivity(successIntent);
				finish();
				break;
			case BaseResp.ErrCode.ERR_COMM:
				AppUtils.showToast(this, "支付失败");
				Intent failIntent = new Intent(this, PayStateActivity.class);
				failIntent.putExtra("paystate", false);
				startActivity(failIntent);
				finish();
				break;
			// Any other error code shows no toast and opens no result screen; the activity still
			// closes below.
			default:
				break;
			}
			finish();
		}
	}

	@Override
	protected void init() {
		
	}
}
