package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

/**
 * Stand-in for the WeChat SDK (WeChat pay is not rebuilt): a pay request is answered unpaid, a
 * cancel (errCode -2) sent back to the app's wxapi.WXPayEntryActivity as WeChat does.
 */
public class WXAPIFactory {

	private static final String EXTRA_TYPE = "_wxapi_command_type";
	private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new StandInAPI(context);
	}

	private static class StandInAPI implements IWXAPI {
		private final Context context;

		StandInAPI(Context context) {
			this.context = context;
		}

		@Override
		public boolean registerApp(String appId) {
			return true;
		}

		@Override
		public boolean isWXAppInstalled() {
			return true;
		}

		@Override
		public boolean isWXAppSupportAPI() {
			return true;
		}

		/** 支付请求: 回答用户取消 */
		@Override
		public boolean sendReq(BaseReq req) {
			// Only pay requests are answered here; any other request gets false and nothing is
			// sent.
			if (!(req instanceof PayReq)) {
				return false;
			}
			Intent intent = new Intent();
			intent.setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
			intent.putExtra(EXTRA_TYPE, req.getType());
			intent.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
			if (!(context instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
			return true;
		}

		/** 把回调Intent里的响应交给handler */
		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			if (intent == null || intent.getIntExtra(EXTRA_TYPE, 0) != PayReq.TYPE) {
				return false;
			}
			PayResp resp = new PayResp();
			resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
			handler.onResp(resp);
			return true;
		}
	}
}
