/*
 * Serves two roles chosen by type. With type 2 it shows two entry rows that open
 * PublishTaskPrevious for the plan or vote model in the given category; otherwise it shows a
 * paged, pull-to-refresh list of the member's drafts. The draft list loads through HttpResult,
 * whose replies reach mHandler; the adapter posts DELETE messages to the same handler, which sends
 * a delete request and reloads the list on success. The constructors store type and category in
 * the arguments and onCreateView reads them back, so the values survive the system re-creating the
 * fragment.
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

public class MyManyTaskFragment extends BaseFragment {

	@ViewInject(R.id.mydrafts_list2)
	private AbPullListView mydrafts_list;
	@ViewInject(R.id.view_null)
	private LinearLayout view_null;
	@ViewInject(R.id.null_text)
	private TextView null_text;
	@ViewInject(R.id.rl_programme_pattern)
	private RelativeLayout rl_programme_pattern;
	@ViewInject(R.id.rl_votes_pattern)
	private RelativeLayout rl_votes_pattern;
	@ViewInject(R.id.rl_list)
	private RelativeLayout rl_list;
	@ViewInject(R.id.ll_type2)
	private LinearLayout ll_type2;

	private View view = null;
	private MyDraftsAdapter msgAdapter;
	
	private int type = 0; //2，发布入口，其他，草稿箱列表
	private String taskCategoryId = "";
	private String categoryName = "";
	private MyReceiver myReceiver = null;
	
	/**
	 * Leaves type 0, so the draft list is shown and the category id and name stay empty, unless
	 * the system re-creates the fragment, when they come back from the arguments.
	 */
	public MyManyTaskFragment() {
	}

	public MyManyTaskFragment(int type) {
		this(type, "", "");
	}
	
	/**
	 * The values go into the arguments because a re-created fragment is built with the no-argument
	 * constructor; onCreateView then restores the fields from them.
	 */
	public MyManyTaskFragment(int type, String taskCategoryId, String categoryName) {
		this.type = type;
		this.taskCategoryId = taskCategoryId;
		this.categoryName = categoryName;
		Bundle args = new Bundle();
		args.putInt("type", type);
		args.putString("taskCategoryId", taskCategoryId);
		args.putString("categoryName", categoryName);
		setArguments(args);
	}

	private Handler mHandler = new Handler() {
		@SuppressWarnings({ "unchecked" })
		public void handleMessage(Message msg) {
			switch (msg.what) {
			
			case HttpConstant.GET_MY_DRAFTS:
				TaskDraftEntity tdEntity = (TaskDraftEntity) msg.obj;
				if(tdEntity != null){
					// isLoad, inherited from BaseFragment, tells whether this reply answers a
					// load-more or a refresh, so the matching indicator on the list is stopped.
					if(isLoad){
						mydrafts_list.stopLoadMore();
					}else{
						mydrafts_list.stopRefresh();
					}
					if(tdEntity.isSuccess()){
						// A non-empty page is added to the adapter; an empty page after the first
						// means the end was reached and a toast says so, while an empty first page
						// shows no toast.
						if(tdEntity.getTaskDraftMaps() != null && tdEntity.getTaskDraftMaps().size() > 0){
							msgAdapter.setLocalList(tdEntity.getTaskDraftMaps(), true);
						}else{
							if(pageNumber > 1){
								AppUtils.showToast(mContext, "没有更多数据了");
							}
						}
					}else{
						AppUtils.showToast(mContext, tdEntity.getError());
					}
					// Runs after success and failure alike, so the switch between the list and
					// view_null always follows the adapter's current item count.
					AppUtils.showNoDataUpdate(mydrafts_list, view_null, msgAdapter.getCount());
				}
				break;
				
			// Posted by MyDraftsAdapter through this handler, carrying the draft's task serial
			// number as a String.
			case MyDraftsAdapter.DELETE:
				String taskSn = (String) msg.obj;
				httpResult.del_task(taskSn);
				break;
				
			case HttpConstant.DELETE_MY_DRAFTS:
				BaseEntity baseEntity = (BaseEntity) msg.obj;
				if(baseEntity != null){
					if(baseEntity.isSuccess()){
						// After a successful delete the whole list is cleared and fetched again
						// rather than dropping the single row locally.
						update();
					}else{
						AppUtils.showToast(mContext, baseEntity.getError());
					}
				}
				break;
			}
		};
	};

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_mymanytask, null);
		mContext = getActivity();
		ViewUtils.inject(this, view);
		// Argument values replace the constructor fields, which matters when the system re-created
		// the fragment through the no-argument constructor.
		if (getArguments() != null) {
			type = getArguments().getInt("type");
			taskCategoryId = getArguments().getString("taskCategoryId");
			categoryName = getArguments().getString("categoryName");
		}
		// Unlike the profile page, requests here pass a loading text to HttpResult.
		httpResult = new HttpResult(mContext, mHandler, "加载中...");
		rigiterBroadcast();
		init();
		return view;
	}

	private void init() {
		// With type 2, msgAdapter is never created, so the broadcast does not reload the list.
		if(type == 2){
			rl_list.setVisibility(View.GONE);
			ll_type2.setVisibility(View.VISIBLE);
		}else{
			msgAdapter = new MyDraftsAdapter(mContext, 2, mHandler);
			mydrafts_list.setAdapter(msgAdapter);
			initPullListView(mydrafts_list);
			update();
		}
	}

	@Override
	protected void update() {
		super.update();
		if(msgAdapter != null){
			msgAdapter.clear();
		}
		httpResult.get_my_drafts(1, pageNumber);
	}

	@Override
	protected void loadMore() {
		super.loadMore();
		// The adapter is not cleared here, so items already shown stay while the next page is
		// requested.
		httpResult.get_my_drafts(1, pageNumber);
	}
	
	/**
	 * 注册广播
	 */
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

	/**
	 * 绑定点击事件
	 * 
	 * @param v
	 */
	@OnClick({ R.id.rl_programme_pattern, R.id.rl_votes_pattern })
	public void OnClick(View v) {
		if (NoDoubleClickUtils.isDoubleClick()) {
			return;
		}
		switch (v.getId()) {
		// Both rows open the same screen with task_type "many" and the stored category id and
		// name; they differ only in type (3 or 4) and model ("plan" or "vote").
		case R.id.rl_programme_pattern:
			Intent intent = new Intent(mContext, PublishTaskPrevious.class);
			intent.putExtra("type", 3);
			intent.putExtra("task_type", "many");
			intent.putExtra("taskCategoryId", taskCategoryId);
			intent.putExtra("model", "plan");
			intent.putExtra("title", categoryName);
			startActivity(intent);
			break;
		case R.id.rl_votes_pattern:
			Intent intent2 = new Intent(mContext, PublishTaskPrevious.class);
			intent2.putExtra("type", 4);
			intent2.putExtra("task_type", "many");
			intent2.putExtra("taskCategoryId", taskCategoryId);
			intent2.putExtra("model", "vote");
			intent2.putExtra("title", categoryName);
			startActivity(intent2);
			break;
		}
	}

	/**
	 * 定义一个广播接受者
	 */
	private class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (msgAdapter != null && "update_drafts".equals(intent.getAction())) {
				update();
			}
		}
	}
}
