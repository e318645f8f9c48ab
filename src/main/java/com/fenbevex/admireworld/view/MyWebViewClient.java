/*
 * WebViewClient that takes over every link. With isOutside it hands the URL to another app through
 * an ACTION_VIEW intent; otherwise it loads the URL in the same WebView.
 */
package com.fenbevex.admireworld.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页中的链接在本WebView中打开（isOutside为true时交给外部浏览器）
 */
public class MyWebViewClient extends WebViewClient {

	private Context mContext;
	/** 是否用外部浏览器打开链接 */
	private boolean isOutside;

	public MyWebViewClient(Context context, boolean isOutside) {
		this.mContext = context;
		this.isOutside = isOutside;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (isOutside) {
			try {
				mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (ActivityNotFoundException e) {
				// 没有可处理该链接的应用
			}
		} else {
			view.loadUrl(url);
		}
		// Returning true in both branches means the WebView never loads a link by itself; a link
		// that no app can open is dropped.
		return true;
	}
}
