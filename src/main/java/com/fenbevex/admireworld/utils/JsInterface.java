/*
 * Bridge object for a WebView page. Page script can call the two @JavascriptInterface methods,
 * which forward to the listener set through setOnClientClickListen and do nothing while none is
 * set.
 */
package com.fenbevex.admireworld.utils;

import android.content.Context;
import android.webkit.JavascriptInterface;

/**
 * 与H5交互的接口对象，页面中以 souka_android 调用
 */
public class JsInterface {

	private Context mContext;

	private onClientClickListen listener;

	public JsInterface(Context context) {
		this.mContext = context;
	}

	public void setOnClientClickListen(onClientClickListen listener) {
		this.listener = listener;
	}

	/** H5通知应用，flag为动作标识 */
	@JavascriptInterface
	public void toApp(String flag) {
		if (listener != null) {
			listener.toApp(flag);
		}
	}

	/** H5要求返回 */
	@JavascriptInterface
	public void back() {
		if (listener != null) {
			listener.back();
		}
	}

	/**
	 * Implementations are called on the thread the WebView uses for JavaScript calls, not
	 * necessarily the main thread.
	 */
	public interface onClientClickListen {
		void toApp(String flag);

		void back();
	}
}
