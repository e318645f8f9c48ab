package com.ab.view.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.view.listener.AbOnListViewListener;

/**
 * Replacement for AndBase's pull list: a plain ListView with the pull header at rest (no height, so
 * list positions start at 1 as the callers count them), a "加载更多" footer that calls onLoadMore
 * when tapped (shown only while load-more is on), and startRefresh() for a pull.
 */
public class AbPullListView extends ListView {

	private AbOnListViewListener listener;
	private boolean pullRefreshEnable = true;
	private boolean pullLoadEnable = true;
	private TextView footerView;

	public AbPullListView(Context context) {
		this(context, null);
	}

	public AbPullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		addHeaderView(new View(context), null, false);
		footerView = new TextView(context);
		footerView.setGravity(Gravity.CENTER);
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		footerView.setPadding(pad, pad, pad, pad);
		footerView.setText("加载更多");
		footerView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(footerView, null, false);
	}

	public void setAbOnListViewListener(AbOnListViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
	}

	/** 打开或关闭加载更多(底部"加载更多") */
	public void setPullLoadEnable(boolean enable) {
		if (enable == pullLoadEnable) {
			return;
		}
		pullLoadEnable = enable;
		if (enable) {
			addFooterView(footerView, null, false);
		} else {
			removeFooterView(footerView);
		}
	}

	/** 下拉刷新: 调用onRefresh */
	public void startRefresh() {
		if (pullRefreshEnable && listener != null) {
			listener.onRefresh();
		}
	}

	/** 加载更多: 调用onLoadMore */
	public void startLoadMore() {
		if (pullLoadEnable && listener != null) {
			footerView.setText("加载中...");
			listener.onLoadMore();
		}
	}

	/** 刷新完成(没有下拉头,无事可做) */
	public void stopRefresh() {
	}

	public void stopLoadMore() {
		footerView.setText("加载更多");
	}
}
