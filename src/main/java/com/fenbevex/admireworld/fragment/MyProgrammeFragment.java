/*
 * Lists the member's plans in a paged pull-to-refresh list and opens the detail screen of a tapped
 * plan. A tap sends a task-detail request for the plan's task serial number; mHandler picks the
 * activity from the reply's type and model and passes the detail bean on. Loading starts from
 * onCreateView when the fragment is already visible, or from setUserVisibleHint when it becomes
 * visible after being added, and each start clears the adapter before requesting.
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
import com.fenbevex.admireworld.adapter.MyProgrammeAdapter;
import com.fenbevex.admireworld.base.BaseFragment;
import com.fenbevex.admireworld.bean.PlanBean;
import com.fenbevex.admireworld.bean.TaskDetailMapBean;
import com.fenbevex.admireworld.entity.MyPlansEntity;
import com.fenbevex.admireworld.entity.TaskDetailMapEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;

public class MyProgrammeFragment extends BaseFragment {

	@ViewInject(R.id.my_programme_list)
	private AbPullListView my_programme_list;
	@ViewInject(R.id.view_null)
	private LinearLayout view_null;
	@ViewInject(R.id.null_text)
	private TextView null_text;

	private View view = null;
	private MyProgrammeAdapter planAdapter;
	
	private MyReceiver myReceiver = null;
	
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			
			case HttpConstant.VIEW_TASK_DETAIL:
				//查看任务详情
				TaskDetailMapEntity tdEntity = (TaskDetailMapEntity) msg.obj;
				if(tdEntity != null){
					if(tdEntity.isSuccess()){
						TaskDetailMapBean taskDetail = tdEntity.getTaskDetailMap();
						Intent intent = null;
						// Type 0 with model 0 or 1 picks one of the two single-task screens and
						// type 1 picks the many-task screen; any other pair leaves intent null.
						if(taskDetail.getType() == 0 && taskDetail.getModel() == 0){
							//根据任务类型判断跳转页面
							intent = new Intent(mContext, Singletask1DetailActivity.class);
						}else if(taskDetail.getType() == 0 && taskDetail.getModel() == 1){
							intent = new Intent(mContext, Singletask2DetailActivity.class);
						}else if(taskDetail.getType() == 1){
							intent = new Intent(mContext, ManyTaskDetailsActivity.class);
						}
						// With no matching screen the reply is dropped silently; this break leaves
						// the switch before any extras are added.
						if (intent == null) {
							break;
						}
						intent.putExtra("taskDetail", taskDetail);
						intent.putExtra("flag", 1);
						intent.putExtra("task_sn", taskDetail.getTask_sn());
						mContext.startActivity(intent);
					}else{
						AppUtils.showToast(mContext, tdEntity.getError());
					}
				}
				break;
				
			case HttpConstant.GET_MY_PLAN:
				MyPlansEntity mpEntity = (MyPlansEntity) msg.obj;
				if(mpEntity != null){
					if(isLoad){
						my_programme_list.stopLoadMore();
					}else{
						my_programme_list.stopRefresh();
					}
					if(mpEntity.isSuccess()){
						// A non-empty page goes to the adapter; an empty page after the first
						// shows the end-of-data toast, and an empty first page shows none.
						if(mpEntity.getPlanMaps() != null && mpEntity.getPlanMaps().size() > 0){
							planAdapter.setLocalList(mpEntity.getPlanMaps(), true);
						}else{
							if(pageNumber > 1){
								AppUtils.showToast(mContext, "没有更多数据了");
							}
						}
					}else{
						AppUtils.showToast(mContext, mpEntity.getError());
					}
					// Runs after success and failure alike, so the empty view always follows the
					// adapter's item count.
					AppUtils.showNoDataUpdate(my_programme_list, view_null, planAdapter.getCount());
				}
				break;
			}
		};
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_myprogramme, null);
		mContext = getActivity();
		ViewUtils.inject(this, view);
		httpResult = new HttpResult(mContext, mHandler, "加载中...");
		rigiterBroadcast();
		init();
		// getUserVisibleHint is true by default, so a fragment not hidden by a pager loads here; a
		// hidden one loads later through setUserVisibleHint.
		if (getUserVisibleHint()) update();
		return view;
	}

	private void init() {
		planAdapter = new MyProgrammeAdapter(mContext);
		my_programme_list.setAdapter(planAdapter);
		initPullListView(my_programme_list);
		my_programme_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// The tapped item is read back from the list and only its task serial number is
				// sent; the reply arrives in mHandler under VIEW_TASK_DETAIL.
				PlanBean pBean = (PlanBean) my_programme_list.getItemAtPosition(arg2);
				httpResult.view_task_detail(pBean.getTaskSn(), "0", "1");
			}
		});
	}
	
	/**
	 * This can be called before the fragment is attached; it then loads from onCreateView instead.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// isAdded stops a hint sent before attachment from starting a request without an activity;
		// mContext is filled here because the hint can arrive before onCreateView sets it.
		if( isVisibleToUser && isAdded() ) {
			if(mContext == null){
				mContext = getActivity();
			}
			update();
        } 
	}

	@Override
	protected void update() {
		super.update();
		if(planAdapter != null){
			planAdapter.clear();
		}
		// httpResult can still be null when the visibility hint arrives before onCreateView, so it
		// is built here on demand with the same handler.
		if(httpResult == null){
			httpResult = new HttpResult(mContext, mHandler, "加载中...");
		}
		httpResult.get_my_plan(pageNumber);
	}

	@Override
	protected void loadMore() {
		super.loadMore();
		// The adapter is kept, so plans already shown stay while the next page is requested.
		httpResult.get_my_plan(pageNumber);
	}
	
	/**
	 * 注册广播
	 */
	private void rigiterBroadcast(){
		myReceiver = new MyReceiver();
    	IntentFilter filter = new IntentFilter();
    	filter.setPriority(1000);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			mContext.registerReceiver(myReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			mContext.registerReceiver(myReceiver, filter);
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Mirrors the registration made in onCreateView, using the same activity context.
		if (myReceiver != null) {
			mContext.unregisterReceiver(myReceiver);
		}
	}
	
	/**
	 * 定义一个广播接受者
	 */
	private class MyReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			
		}
	}
	
}
