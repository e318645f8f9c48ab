/*
 * Runs in one of two modes chosen by type. With type 2 it shows two buttons that open
 * PublishTaskPrevious for a single task in plan or vote mode; with any other type it shows the
 * user's task drafts in a pull-to-refresh list. type and the category id and name go into the
 * fragment arguments in the constructor and are read back in onCreateView, before init picks the
 * mode. Draft requests and deletes go through httpResult and come back to mHandler, and
 * MyDraftsAdapter asks for a delete through the same handler. A successful delete or an
 * "update_drafts" broadcast reloads the list, the broadcast only in list mode.
 */
package com.fenbevex.admireworld.fragment;

import android.annotation.SuppressLint;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.pullview.AbPullListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.activity.PublishTaskPrevious;
import com.fenbevex.admireworld.adapter.MyDraftsAdapter;
import com.fenbevex.admireworld.base.BaseFragment;
import com.fenbevex.admireworld.entity.BaseEntity;
import com.fenbevex.admireworld.entity.TaskDraftEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;
import com.fenbevex.admireworld.utils.NoDoubleClickUtils;

public class MySingleTaskFragment extends BaseFragment {
	@ViewInject(R.id.mydrafts_list1)
	private AbPullListView mydrafts_list;
	@ViewInject(R.id.null_text)
	private TextView null_text;
	@ViewInject(R.id.view_null)
	private LinearLayout view_null;
	@ViewInject(R.id.rl_list)
	private RelativeLayout rl_list;
	@ViewInject(R.id.ll_type2)
	private LinearLayout ll_type2;
	@ViewInject(R.id.rl_programme_pattern)
	private RelativeLayout rl_programme_pattern;
	@ViewInject(R.id.rl_votes_pattern)
	private RelativeLayout rl_votes_pattern;

	private View view = null;
	// 2 显示发布模式选择，其他显示草稿列表
	private int type = 0;
	private MyDraftsAdapter msgAdapter;
	private MyReceiver myReceiver = null;
	private String taskCategoryId = "";
	private String categoryName = "";

	// 消息
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HttpConstant.GET_MY_DRAFTS:
				// 任务草稿列表
				TaskDraftEntity tdEntity = (TaskDraftEntity) msg.obj;

				if (tdEntity != null) {
					// isLoad selects which indicator to stop, the load-more footer or the refresh
					// header.
					if (isLoad) {
						mydrafts_list.stopLoadMore();
					} else {
						mydrafts_list.stopRefresh();
					}
					if (tdEntity.isSuccess()) {
						// An empty reply adds no rows and shows no message; only the no-data view
						// below reacts to it.
						if (tdEntity.getTaskDraftMaps() != null
								&& tdEntity.getTaskDraftMaps().size() > 0) {
							msgAdapter.setLocalList(tdEntity.getTaskDraftMaps(),
									true);
						}
					} else {
						AppUtils.showToast(mContext, tdEntity.getError());
					}
					AppUtils.showNoDataUpdate(mydrafts_list, view_null,
							msgAdapter.getCount());
				}
				break;
			
			case HttpConstant.DELETE_MY_DRAFTS:
				// 删除草稿结果
				BaseEntity baseEntity = (BaseEntity) msg.obj;

				if (baseEntity != null) {
					if (baseEntity.isSuccess()) {
						// A successful delete reloads through update, which clears the adapter, so
						// the deleted draft drops out without being removed locally.
						update();
					}else{
						AppUtils.showToast(mContext, baseEntity.getError());
					}
				}
				break;

			// MyDraftsAdapter sends this message with the draft's task_sn as obj; the request
			// itself is sent from here, and its result is handled as DELETE_MY_DRAFTS above.
			case MyDraftsAdapter.DELETE:
				// 删除草稿
				String task_sn = (String)msg.obj;
				httpResult.del_task(task_sn);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * The system uses this constructor when it recreates the fragment; type and the category then
	 * come back from the arguments.
	 */
	public MySingleTaskFragment() {

	}

	/**
	 * Passes an empty category id and name, so in type 2 both pattern buttons would send empty
	 * taskCategoryId and title extras.
	 */
	public MySingleTaskFragment(int type) {
		this(type, "", "");
	}

	/**
	 * Keeps the values both in the fields and in the arguments; onCreateView reads them again from
	 * the arguments, so both construction paths end in the same state.
	 */
	public MySingleTaskFragment(int type, String taskCategoryId, String categoryName) {
		this.type = type;
		this.taskCategoryId = taskCategoryId;
		this.categoryName = categoryName;
		Bundle args = new Bundle();
		args.putInt("type", type);
		args.putString("taskCategoryId", taskCategoryId);
		args.putString("categoryName", categoryName);
		setArguments(args);
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		this.view = inflater.inflate(R.layout.fragment_mysingletask, null);
		mContext = getActivity();
		ViewUtils.inject(this, view);
		// Arguments override the fields before init runs, so the mode always comes from the Bundle
		// when one is set.
		if (getArguments() != null) {
			type = getArguments().getInt("type");
			taskCategoryId = getArguments().getString("taskCategoryId");
			categoryName = getArguments().getString("categoryName");
		}
		// Must come before init, because in list mode init calls update, which uses httpResult at
		// once.
		httpResult = new HttpResult(mContext, mHandler, "加载中...");
		rigiterBroadcast();
		init();
		return view;
	}

	private void init() {
		// In type 2 no adapter is created and no drafts are requested, so msgAdapter stays null;
		// the null checks in update and MyReceiver rely on this.
		if (type == 2) {
			rl_list.setVisibility(View.GONE);
			ll_type2.setVisibility(View.VISIBLE);
		} else {
			msgAdapter = new MyDraftsAdapter(mContext, 1, mHandler);
			mydrafts_list.setAdapter(msgAdapter);
			initPullListView(mydrafts_list);
			update();
		}
	}

	@Override
	protected void update() {
		super.update();
		// 清空之前所有的数据
		if (msgAdapter != null) {
			msgAdapter.clear();
		}

		// The first argument is 0 in both update and loadMore; only pageNumber changes between
		// requests.
		httpResult.get_my_drafts(0, pageNumber);
	}

	@Override
	protected void loadMore() {
		super.loadMore();
		httpResult.get_my_drafts(0, pageNumber);
	}

	private void rigiterBroadcast() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.setPriority(1000);
		filter.addAction("update_drafts");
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

	@OnClick({ R.id.rl_programme_pattern, R.id.rl_votes_pattern })
	public void OnClick(View v) {
		// A tap that NoDoubleClickUtils reports as a double click is ignored, so one quick double
		// tap opens only one PublishTaskPrevious screen.
		if (NoDoubleClickUtils.isDoubleClick()) {
			return;
		} else {
			switch (v.getId()) {
			// The two modes differ only in type (1 for plan, 2 for vote) and model ("plan" or
			// "vote"); both pass task_type "single", the category id, and the category name as
			// title.
			case R.id.rl_programme_pattern:
				// 单任务-方案模式
				Intent intent1 = new Intent(mContext, PublishTaskPrevious.class);
				intent1.putExtra("type", 1);
				intent1.putExtra("task_type", "single");
				intent1.putExtra("taskCategoryId", taskCategoryId);
				intent1.putExtra("model", "plan");
				intent1.putExtra("title", categoryName);
				startActivity(intent1);
				break;
			case R.id.rl_votes_pattern:
				// 单任务-投票模式
				Intent intent2 = new Intent(mContext, PublishTaskPrevious.class);
				intent2.putExtra("type", 2);
				intent2.putExtra("task_type", "single");
				intent2.putExtra("taskCategoryId", taskCategoryId);
				intent2.putExtra("model", "vote");
				intent2.putExtra("title", categoryName);
				startActivity(intent2);
				break;

			default:
				break;
			}
		}
	}

	private class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The msgAdapter check keeps a type-2 page, which has no list, from requesting drafts.
			if (msgAdapter != null && "update_drafts".equals(intent.getAction())) {
				update();
			}
		}
	}
}
