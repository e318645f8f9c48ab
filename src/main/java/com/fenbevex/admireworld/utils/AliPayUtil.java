/*
 * Starts an Alipay payment. The pay method builds a quoted key=value order string, runs the SDK's
 * blocking pay call on a new thread, and posts the raw result to a handler on the main looper. The
 * handler reads the status code from that text and shows a matching toast. On success it
 * broadcasts refresh intents. For every result it then opens PayStateActivity with the success
 * flag.
 */
package com.fenbevex.admireworld.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.fenbevex.admireworld.activity.PayStateActivity;

/**
 * 支付宝支付: 拼订单信息,在子线程调起支付,结果回到主线程后提示并打开支付结果页
 */
public class AliPayUtil {

	private static final int SDK_PAY_FLAG = 1;

	private Activity activity;
	private String notifyUrl;

	public AliPayUtil(Activity activity, String notifyUrl) {
		this.activity = activity;
		this.notifyUrl = notifyUrl;
	}

	/**
	 * @param outTradeNo 商户订单号
	 * @param subject 商品名称
	 * @param body 商品详情
	 * @param price 金额(元)
	 */
	public void pay(String outTradeNo, String subject, String body, String price) {
		// Each value is wrapped in double quotes, and the pairs are joined by &. notify_url comes
		// from the constructor, and the remaining pairs are fixed.
		final String orderInfo = "out_trade_no=\"" + outTradeNo + "\"&subject=\"" + subject
				+ "\"&body=\"" + body + "\"&total_fee=\"" + price + "\"&notify_url=\"" + notifyUrl
				+ "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
		// PayTask.pay blocks until the user finishes paying, so it runs off the UI thread. Its
		// result returns through mHandler.
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result = new PayTask(activity).pay(orderInfo, true);
				mHandler.obtainMessage(SDK_PAY_FLAG, result).sendToTarget();
			}
		}).start();
	}

	/** 取resultStatus={...}里的状态码 */
	private static String getResultStatus(String result) {
		String key = "resultStatus={";
		// For example, the text resultStatus={9000};memo={} yields 9000. A null result, or text
		// without the marker, yields an empty string.
		int start = result == null ? -1 : result.indexOf(key);
		if (start < 0) {
			return "";
		}
		start += key.length();
		return result.substring(start, result.indexOf("}", start));
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
			if (msg.what != SDK_PAY_FLAG) {
				return;
			}
			String status = getResultStatus((String) msg.obj);
			boolean success = "9000".equals(status);
			if (success) {
				AppUtils.showToast(activity, "支付成功");
				activity.sendBroadcast(new Intent("update_homepage"));
				activity.sendBroadcast(new Intent("update_drafts"));
			} else if ("6001".equals(status)) {
				AppUtils.showToast(activity, "取消支付");
			} else {
				AppUtils.showToast(activity, "支付失败");
			}
			// This step is reached for every status, including cancel. paystate is true only when
			// the status was 9000.
			Intent intent = new Intent(activity, PayStateActivity.class);
			intent.putExtra("paystate", success);
			activity.startActivity(intent);
		};
	};
}
