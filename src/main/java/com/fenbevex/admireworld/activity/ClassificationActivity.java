/*
 * Shows the task categories fetched from the server in a single list. init sets the title,
 * attaches a ParentAdapter and asks HttpResult for the categories. The reply arrives in mHandler
 * as TASK_CATEGORY and fills the adapter. A static reference to the live instance lets
 * closeActivity finish this screen from another class.
 */
package com.fenbevex.admireworld.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.pullview.AbPullListView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.adapter.ParentAdapter;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.bean.Task_categoriesBean;
import com.fenbevex.admireworld.entity.TaskCategoryEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;

import java.util.List;

public class ClassificationActivity extends MyBaseActivity{
	@AbIocView(id = R.id.my_calss_list)
	private AbPullListView my_calss_list;
	@AbIocView(id = R.id.iv_back,click="mOnClick")
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	private ParentAdapter pAdapter;
	/**
	 * Static so closeActivity can finish this screen from elsewhere. Each onCreate overwrites it
	 * and onDestroy clears it.
	 */
	private static Activity mActivity = null; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_classfication);
		mActivity=this;
		httpResult=new HttpResult(mContext, mHandler,"加载中...");
		init();
	}
	@Override
	protected void onDestroy() {
		// Cleared only while it still points at this instance, so destroying an older instance
		// does not drop a newer instance's reference.
		if (mActivity == this) {
			mActivity = null;
		}
		super.onDestroy();
	}
	@Override
	protected void init() {
		tv_activity_title.setText("发布");
		
		pAdapter=new ParentAdapter(mContext, 2);
		my_calss_list.setAdapter(pAdapter);
		initPullListView(my_calss_list);
		// Pull refresh and load are turned off after initPullListView, so the list loads only
		// once, from the request at the end of init.
		my_calss_list.setPullRefreshEnable(false);
		my_calss_list.setPullLoadEnable(false);
		httpResult.task_category();
	}
	@Override
	protected void update() {
		super.update();
	}
	@Override
	protected void loadMore() {
		super.loadMore();
	}
	private Handler mHandler=new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HttpConstant.TASK_CATEGORY:
				TaskCategoryEntity tEntity=(TaskCategoryEntity) msg.obj;
				if (tEntity != null) {
					// A failed reply shows the server's error; a null or empty category list
					// leaves the adapter unchanged.
					if(tEntity.isSuccess()){
						List<Task_categoriesBean> task_categories=tEntity.getTask_categories();
						if(task_categories!=null&&task_categories.size()>0){
							pAdapter.setLocalList(task_categories,true);
						}
					}else{
						AppUtils.showToast(mContext, tEntity.getError());
					}
				}
				break;
			default:
				break;
			}
		}

	 };
	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;

		default:
			break;
		}
	}
	/**
	 * Does nothing when no instance is alive.
	 */
	public static void closeActivity() {
		if (mActivity != null) {
			mActivity.finish();
		}
	}
}
