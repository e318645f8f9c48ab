/*
 * Shows a paged, pull-to-refresh task list filtered by a type fixed at construction and a category
 * id that can change later. Requests go through httpResult.screen_task, and the SCREEN_TASK result
 * comes back to mHandler. The handler stops the pull indicator, fills the adapter, and records the
 * server-to-device clock offset. Loading starts once the view exists and the fragment is visible,
 * through init or setUserVisibleHint. A broadcast carrying a matching type replaces the category
 * id and reloads.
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
import com.fenbevex.admireworld.activity.ScreenActivity;
import com.fenbevex.admireworld.adapter.HomePagePlanAdapter;
import com.fenbevex.admireworld.base.BaseFragment;
import com.fenbevex.admireworld.base.MyConstant;
import com.fenbevex.admireworld.bean.HomeTaskBean;
import com.fenbevex.admireworld.bean.Task_categoriesBean;
import com.fenbevex.admireworld.entity.ResultTasksEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;

/**
* @ClassName: SortTaskFragment 
* @Description: 按类型和分类筛选的任务列表
*/
public class SortTaskFragment extends BaseFragment {

	@ViewInject(R.id.task_list)
	private AbPullListView task_list;

	@ViewInject(R.id.view_null)
	private LinearLayout view_null;// 没有数据

	@ViewInject(R.id.null_text)
	private TextView null_text;// 没有数据

	private HomePagePlanAdapter adapter;
	private View view = null;
	private int type = 0;
	/**
	 * Category filter sent with each request; empty unless set by the constructor or a screen
	 * broadcast.
	 */
	private String id = "";
	private MyReceiver myReceiver = null;// 定义广播

	/**
	 * 接收子线程传递过来的数据，然后显示到UI上。 handleMessage运行在UI线程，不能做耗时操作。
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HttpConstant.SCREEN_TASK:// 任务列表
				ResultTasksEntity rtEntity = (ResultTasksEntity) msg.obj;
				if (rtEntity != null) {
					// 停止刷新或加载更多
					if (isLoad) {// 加载更多
						task_list.stopLoadMore();
					} else {
						task_list.stopRefresh();
					}

					if (rtEntity.isSuccess()) {
						if (rtEntity.getTaskMaps() != null
								&& rtEntity.getTaskMaps().size() > 0) {
							// Server time minus device time, e.g. server at 10,000 ms and device
							// at 9,000 ms gives 1,000, which is then treated as 0; an offset of
							// 5,000 is kept.
							MyConstant.time_difference = ((HomeTaskBean) rtEntity.getTaskMaps().get(0))
											.getCurrent_time()
									- System.currentTimeMillis();
							if (Math.abs(MyConstant.time_difference.longValue()) < 2 * 1000L) {
								MyConstant.time_difference = 0L;
							}
							adapter.setLocalList(rtEntity.getTaskMaps(), true);
						} else {
							// An empty page is only reported past page 1; an empty first page just
							// shows the no-data view below.
							if (pageNumber > 1) {
								AppUtils.showToast(mContext, "没有更多数据了");
							}
						}
					} else {
						AppUtils.showToast(mContext, rtEntity.getError());
					}
					// Runs after every response, success or not, so the empty view follows the
					// adapter's current count.
					AppUtils.showNoDataUpdate(task_list, view_null,
							adapter.getCount());
				}

				break;

			default:
				break;
			}
		};
	};

	public SortTaskFragment() {

	}

	public SortTaskFragment(int type) {
		this.type = type;
	}

	public SortTaskFragment(int type, String task_category_id) {
		this.type = type;
		this.id = task_category_id;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.fragment_sorttask, null);

		mContext = getActivity();
		ViewUtils.inject(this, view);
		httpResult = new HttpResult(mContext, mHandler, "加载中...");
		rigiterBroadcast();
		init();
		return view;
	}

	private void init() {
		null_text.setText("暂无数据~");

		adapter = new HomePagePlanAdapter(mContext);
		task_list.setAdapter(adapter);

		initPullListView(task_list);
		// setUserVisibleHint can run before the view exists and then skips loading, so init loads
		// here when the fragment is already visible.
		if (getUserVisibleHint()) {
			update();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {// oncreate方法之前调用
		super.setUserVisibleHint(isVisibleToUser);
		// Requiring view to exist means only one of init or this method loads the first page.
		if (isVisibleToUser && view != null) {// 对用户可见（视图建好前先不取，由 init 取）
			if (mContext == null) {
				mContext = getActivity();
			}
			update();// 刷新页面
		}
	}

	@Override
	protected void update() {
		super.update();
		// Clearing first makes a reload replace the list instead of appending to it.
		if (adapter != null) {
			adapter.clear();
		}
		if (httpResult == null) {
			httpResult = new HttpResult(mContext, mHandler, "加载中...");
		}
		// The type goes out as its decimal string.
		httpResult.screen_task(id, type + "", pageNumber);
	}

	@Override
	protected void loadMore() {
		super.loadMore();
		httpResult.screen_task(id, type + "", pageNumber);
	}

	// 广播：每个fragment各自去注册各自的监听广播
	private void rigiterBroadcast() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.setPriority(1000);
		filter.addAction("screenfind1");
		filter.addAction("screenfind2");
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
			mContext.unregisterReceiver(myReceiver);
		}
	}
	
	private class MyReceiver extends BroadcastReceiver {
		public void onReceive(Context context, Intent intent) {
			// Both actions are handled the same way: the screen activity closes for every
			// receiver, but only the fragment whose type matches takes the new category and
			// reloads.
			if ("screenfind1".equals(intent.getAction())) {
				ScreenActivity.closeActivity();
				int mytype = intent.getIntExtra("type", 0);
				if (mytype == type) {
					Task_categoriesBean taskCategory = (Task_categoriesBean) intent
							.getSerializableExtra("taskCategory");
					if (taskCategory != null) {
						id = taskCategory.getTask_category_id();
						update();
					}
				}
			} else if ("screenfind2".equals(intent.getAction())) {
				ScreenActivity.closeActivity();
				int mytype = intent.getIntExtra("type", 0);
				if (mytype == type) {
					Task_categoriesBean taskCategory = (Task_categoriesBean) intent
							.getSerializableExtra("taskCategory");
					if (taskCategory != null) {
						id = taskCategory.getTask_category_id();
						update();
					}
				}
			}
		}
	}

}
