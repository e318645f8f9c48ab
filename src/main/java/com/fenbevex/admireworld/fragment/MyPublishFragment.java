/*
 * Shows the current user's published tasks in a pull-to-refresh list, fetched page by page through
 * HttpResult.get_my_task. update clears the adapter and requests the current page, and loadMore
 * requests a further page. Both replies come back to mHandler as GET_MY_TASK messages, which stop
 * the list's spinner and add the rows. A load runs when the page is created visible, each time it
 * becomes visible afterwards, and on an "update_homepage" broadcast, whose receiver is registered
 * from onCreateView until onDestroyView.
 */
package com.fenbevex.admireworld.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.pullview.AbPullListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.adapter.HomePagePlanAdapter;
import com.fenbevex.admireworld.base.BaseFragment;
import com.fenbevex.admireworld.entity.ResultTasksEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;

public class MyPublishFragment extends BaseFragment {
	@ViewInject(R.id.my_publish_list)
	private AbPullListView my_publish_list;
	@ViewInject(R.id.null_text)
	private TextView null_text;
	@ViewInject(R.id.view_null)
	private LinearLayout view_null;

	private View view = null;
	private HomePagePlanAdapter hpAdapter;
	private MyReceiver myReceiver = null;

	// 消息
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Each reply from httpResult is dispatched here by its what code, and only GET_MY_TASK
			// is acted on.
			switch (msg.what) {
			case HttpConstant.GET_MY_TASK:
				// 任务列表
				ResultTasksEntity rtEntity = (ResultTasksEntity) msg.obj;

				if (rtEntity != null) {
					// isLoad tells whether the request came from loadMore or from a refresh, so
					// only the matching indicator of the pull list is stopped.
					if (isLoad) {
						my_publish_list.stopLoadMore();
					} else {
						my_publish_list.stopRefresh();
					}
					if (rtEntity.isSuccess()) {
						if (rtEntity.getTaskMaps() != null
								&& rtEntity.getTaskMaps().size() > 0) {
							hpAdapter.setLocalList(rtEntity.getTaskMaps(), true);
						} else if (pageNumber > 1) {
							AppUtils.showToast(mContext, "没有更多数据了");
						}
					} else {
						AppUtils.showToast(mContext, rtEntity.getError());
					}

					// Runs after both success and failure, so the no-data view always follows the
					// adapter's current row count, for example 0 rows right after a refresh has
					// cleared it.
					AppUtils.showNoDataUpdate(my_publish_list, view_null,
							hpAdapter.getCount());
				}

				break;

			default:
				break;
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.view = inflater.inflate(R.layout.fragment_mypublish, null);
		mContext = getActivity();
		ViewUtils.inject(this, view);
		// httpResult is built before the receiver and the visible-page update below, because both
		// can request data at once.
		httpResult = new HttpResult(mContext, mHandler, "加载中...");
		rigiterBroadcast();
		init();
		// Loads at once when the page is already visible on creation; setUserVisibleHint covers
		// later changes of visibility.
		if (getUserVisibleHint()) update();
		return view;
	}

	private void init() {
		initPullListView(my_publish_list);

		hpAdapter = new HomePagePlanAdapter(mContext);
		my_publish_list.setAdapter(hpAdapter);
	}

	/**
	 * 描述：第一次进来时刷数据 Fragment滚动时调用的方法
	 * 
	 * @param isVisibleToUser
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		// Reloads every time the page becomes visible once attached; the first page, shown before
		// it is attached, loads from onCreateView.
		if (isVisibleToUser && isAdded()) {
			if (mContext == null) {
				mContext = getActivity();
			}
			update();
		}
	}

	@Override
	protected void update() {
		super.update();
		if (hpAdapter != null) {
			// Clearing first makes the reply replace the list instead of adding to the old rows.
			hpAdapter.clear();
		}
		// setUserVisibleHint can reach update before onCreateView has built httpResult, so it is
		// created here when still null.
		if (httpResult == null) {
			httpResult = new HttpResult(mContext, mHandler, "加载中...");
		}
		httpResult.get_my_task(pageNumber);
	}

	@Override
	protected void loadMore() {
		super.loadMore();
		// Unlike update, this keeps the adapter's rows, so the reply for the next page is added
		// after them.
		httpResult.get_my_task(pageNumber);
	}

	private void rigiterBroadcast() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.setPriority(1000);
		filter.addAction("update_homepage");
		// From Android 13 a runtime receiver must declare whether it is exported;
		// RECEIVER_NOT_EXPORTED limits it to broadcasts sent from within the app.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			mContext.registerReceiver(myReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			mContext.registerReceiver(myReceiver, filter);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (myReceiver != null) {
			// Unregisters through mContext, the activity it was registered on in onCreateView, so
			// the receiver does not outlive the view.
			mContext.unregisterReceiver(myReceiver);
		}
	}

	private class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("update_homepage".equals(intent.getAction())) {
				update();
			}
		}
	}
}
