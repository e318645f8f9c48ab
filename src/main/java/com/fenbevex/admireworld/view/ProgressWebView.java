/*
 * WebView that shows a thin horizontal ProgressBar over its top edge while a page loads. A
 * WebChromeClient set in the constructor drives the bar.
 */
package com.fenbevex.admireworld.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * 顶部带加载进度条的WebView
 */
@SuppressWarnings("deprecation")
public class ProgressWebView extends WebView {

	private ProgressBar mProgressBar;

	public ProgressWebView(Context context) {
		this(context, null);
	}

	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		int height = (int) (3 * getResources().getDisplayMetrics().density);
		// WebView places its children with AbsoluteLayout params, so the bar sits at x 0, y 0,
		// full width and 3 dp high.
		addView(mProgressBar, new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
		// A later setWebChromeClient call replaces this client, and then the bar stops updating.
		setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// 加载完成后隐藏进度条
				if (newProgress >= 100) {
					mProgressBar.setVisibility(GONE);
				} else {
					mProgressBar.setVisibility(VISIBLE);
					mProgressBar.setProgress(newProgress);
				}
				super.onProgressChanged(view, newProgress);
			}
		});
	}
}
