/*
 * Fragment counterpart of MyBaseActivity's paging state. A pull list wired through
 * initPullListView calls update on pull-down and loadMore on pull-up.
 */
package com.fenbevex.admireworld.base;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.fenbevex.admireworld.http.HttpResult;

/**
 * Fragment基类：列表的刷新和加载更多，控件由子类用ViewUtils.inject绑定
 */
public class BaseFragment extends Fragment {

	protected Activity mContext;
	protected HttpResult httpResult;
	/** 当前页码 */
	protected int pageNumber = 1;
	/** 是否是加载更多 */
	protected boolean isLoad = false;

	/** 刷新：从第一页开始 */
	protected void update() {
		// The base versions only reset or advance pageNumber and isLoad; a subclass overriding
		// them decides what is actually fetched.
		pageNumber = 1;
		isLoad = false;
	}

	/** 加载下一页 */
	protected void loadMore() {
		// For example, page 1 becomes 2, and isLoad true marks the next result as an append.
		pageNumber++;
		isLoad = true;
	}

	/** 打开页面 */
	public void startActivity(Class<?> cls) {
		startActivity(new Intent(getActivity(), cls));
	}

	/** 列表下拉刷新调用update()，上拉调用loadMore() */
	protected void initPullListView(AbPullListView listView) {
		listView.setAbOnListViewListener(new AbOnListViewListener() {
			@Override
			public void onRefresh() {
				update();
			}

			@Override
			public void onLoadMore() {
				loadMore();
			}
		});
	}
}
