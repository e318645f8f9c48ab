/*
 * Lists the plans the user has voted on, fetched page by page through HttpResult.get_my_vote and
 * shown in MyVotesAdapter. update clears the adapter and reloads, loadMore adds a further page,
 * and GET_MY_VOTE replies in mHandler fill the list. Tapping a row requests that task's details
 * with view_task_detail. The VIEW_TASK_DETAIL reply picks a detail activity from the task's type
 * and model and starts it with the detail object attached. A broadcast receiver is registered from
 * onCreateView until onDestroyView.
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
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.pullview.AbPullListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.activity.ManyTaskDetailsActivity;
import com.fenbevex.admireworld.activity.Singletask1DetailActivity;
import com.fenbevex.admireworld.activity.Singletask2DetailActivity;
import com.fenbevex.admireworld.adapter.MyVotesAdapter;
import com.fenbevex.admireworld.base.BaseFragment;
import com.fenbevex.admireworld.bean.HomeTaskBean;
import com.fenbevex.admireworld.bean.PlanBean;
import com.fenbevex.admireworld.bean.TaskDetailMapBean;
import com.fenbevex.admireworld.entity.MyPlansEntity;
import com.fenbevex.admireworld.entity.TaskDetailMapEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;

public class MyVotesFragment extends BaseFragment {
	@ViewInject(R.id.my_votes_list)
	private AbPullListView my_votes_list;
	@ViewInject(R.id.null_text)
	private TextView null_text;
	@ViewInject(R.id.view_null)
	private LinearLayout view_null;

	private View view = null;
	private MyVotesAdapter votesAdapter;
	private MyReceiver myReceiver = null;

	// 消息
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HttpConstant.GET_MY_VOTE:
				// 我的投票列表
				MyPlansEntity mpEntity = (MyPlansEntity) msg.obj;

				if (mpEntity != null) {
					// isLoad tells a load-more reply from a refresh reply, so only the matching
					// list indicator is stopped.
					if (isLoad) {
						my_votes_list.stopLoadMore();
					} else {
						my_votes_list.stopRefresh();
					}
					if (mpEntity.isSuccess()) {
						if (mpEntity.getVotePlanMaps() != null
								&& mpEntity.getVotePlanMaps().size() > 0) {
							votesAdapter.setLocalList(
									mpEntity.getVotePlanMaps(), true);
						} else if (pageNumber > 1) {
							AppUtils.showToast(mContext, "没有更多数据了");
						}
					} else {
						AppUtils.showToast(mContext, mpEntity.getError());
					}

					// Runs on failure too, so the no-data view follows whatever rows the adapter
					// still holds.
					AppUtils.showNoDataUpdate(my_votes_list, view_null,
							votesAdapter.getCount());
				}

				break;
			
			case HttpConstant.VIEW_TASK_DETAIL:
				// 任务详情数据
				TaskDetailMapEntity tdEntity = (TaskDetailMapEntity) msg.obj;

				if (tdEntity != null) {

					if (tdEntity.isSuccess()) {
						TaskDetailMapBean taskDetail = tdEntity
								.getTaskDetailMap();
						HomeTaskBean tsBean = taskDetail.getTask_item();
						Intent intent = null;
						// Chooses by task_type and task_model: type 0 with model 0 opens
						// Singletask1DetailActivity, type 0 with model 1 opens
						// Singletask2DetailActivity, and type 1 opens ManyTaskDetailsActivity
						// whatever its model.
						if (tsBean.getTask_type() == 0
								&& tsBean.getTask_model() == 0) {
							// 单任务-方案模式
							intent = new Intent(mContext,
									Singletask1DetailActivity.class);
						} else if (tsBean.getTask_type() == 0
								&& tsBean.getTask_model() == 1) {
							// 单任务-投票模式
							intent = new Intent(mContext,
									Singletask2DetailActivity.class);
						} else if (tsBean.getTask_type() == 1) {
							// 多任务
							intent = new Intent(mContext,
									ManyTaskDetailsActivity.class);
						}
						// Any other pair, such as type 0 with model 2, leaves intent null and
						// opens nothing, with no message shown.
						if (intent == null) {
							break;
						}
						// The whole TaskDetailMapBean travels as an extra, together with flag 1
						// and its task_sn.
						intent.putExtra("taskDetail", taskDetail);
						intent.putExtra("flag", 1);
						intent.putExtra("task_sn", taskDetail.getTask_sn());
						mContext.startActivity(intent);
					} else {
						AppUtils.showToast(mContext, tdEntity.getError());
					}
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
		this.view = inflater.inflate(R.layout.fragment_myvotes, null);
		mContext = getActivity();
		ViewUtils.inject(this, view);
		httpResult = new HttpResult(mContext, mHandler, "加载中...");
		rigiterBroadcast();
		init();
		if (getUserVisibleHint()) update();
		return view;
	}

	private void init() {
		votesAdapter = new MyVotesAdapter(mContext);
		my_votes_list.setAdapter(votesAdapter);

		initPullListView(my_votes_list);

		my_votes_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Rows are PlanBean objects; the tapped one's task sn is sent with the fixed
				// arguments "0" and "1", and the result comes back as VIEW_TASK_DETAIL.
				PlanBean pBean = (PlanBean) my_votes_list
						.getItemAtPosition(arg2);
                                                    httpResult.view_task_detail(
						pBean.getTaskSn(), "0", "1");
			}
		});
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
		// 清空之前所有的数据
		if (votesAdapter != null) {
			votesAdapter.clear();
		}
		// setUserVisibleHint may call update before onCreateView has built httpResult, so it is
		// created here when still null.
		if (httpResult == null) {
			httpResult = new HttpResult(mContext, mHandler, "加载中...");
		}
		httpResult.get_my_vote(pageNumber);
	}

	@Override
	protected void loadMore() {
		super.loadMore();
		// Keeps the current rows, so the next page's reply is added after them rather than
		// replacing them.
		httpResult.get_my_vote(pageNumber);
	}

	private void rigiterBroadcast() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.setPriority(1000);
		// Android 13 and later require an export flag for runtime receivers; this one only
		// receives the app's own broadcasts.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			mContext.registerReceiver(myReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			mContext.registerReceiver(myReceiver, filter);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unregisters on the same activity context used for registration, tying the receiver's
		// life to the view.
		if (myReceiver != null) {
			mContext.unregisterReceiver(myReceiver);
		}
	}

	private class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
		}
	}
}
