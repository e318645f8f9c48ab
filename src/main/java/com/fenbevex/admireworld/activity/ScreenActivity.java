/*
 * Shows the task-category filter list for the task hall. init reads type and the current value
 * from the intent and hands both, along with mHandler, to ScreenAdapter. It then calls update,
 * which clears the adapter and requests categories through HttpResult. The TASK_CATEGORY reply
 * fills the adapter when it carries any categories. A static reference to the newest instance lets
 * other pages close it, and startAction is the launcher that supplies the two extras.
 */
package com.fenbevex.admireworld.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.pullview.AbPullListView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.adapter.ScreenAdapter;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.bean.Task_categoriesBean;
import com.fenbevex.admireworld.entity.TaskCategoryEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;

import java.util.List;

/**
 * 
 * 类 名 称：ScreenActivity
 * 类 描 述：TODO 任务大厅筛选页面
 *
 */
public class ScreenActivity extends MyBaseActivity {

	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.my_calss_list)
	private AbPullListView my_calss_list;

	private ScreenAdapter pAdapter;

	/**
	 * Set in onCreate and cleared in onDestroy only if it still refers to this instance, so
	 * destroying an older page cannot null out a newer one.
	 */
	private static Activity mActivity = null;
	private String labelValue = "";
	private int type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_screen);
		mActivity = this;
		httpResult = new HttpResult(mContext, mHandler, "加载中...");
		init();
	}

	@Override
	protected void onDestroy() {
		if (mActivity == this) {
			mActivity = null;
		}
		super.onDestroy();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("筛选");
		labelValue = getIntent().getStringExtra("value");
		type = getIntent().getIntExtra("type", 0);

		// Passing mHandler gives the adapter the same handler that receives the HTTP replies.
		pAdapter = new ScreenAdapter(mContext, type, mHandler, labelValue);
		my_calss_list.setAdapter(pAdapter);
		// initPullListView comes from the base activity, and load-more is disabled right after it,
		// so only the category request fills the list.
		initPullListView(my_calss_list);
		my_calss_list.setPullLoadEnable(false);

		update();
	}

	@Override
	protected void update() {
		super.update();
		if (null != pAdapter) {
			pAdapter.clear();
		}
		// 获取任务类别
		httpResult.task_category();
	}

	/**
	 * Adds nothing to the base behavior, and load-more is disabled in init anyway.
	 */
	@Override
	protected void loadMore() {
		super.loadMore();
	}

	/**
	 * TODO 콜백方法
	 * 
	 * @param v
	 */
	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
			
		default:
			break;
		}
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HttpConstant.TASK_CATEGORY: // 任务类别
				TaskCategoryEntity tEntity = (TaskCategoryEntity) msg.obj;
				if (null != tEntity) {
					if (tEntity.isSuccess()) {
						// 取出Json对象中的数据集合
						List<Task_categoriesBean> task_categories = tEntity
								.getTask_categories();
						// With no categories the adapter stays empty after the clear in update,
						// and no empty view is toggled here.
						if (null != task_categories && task_categories.size() > 0) {
							pAdapter.setLocalList(task_categories, true);
						}
					} else {
						// Shows the entity's error text, and a null entity is ignored.
						AppUtils.showToast(mContext, tEntity.getError());
					}
				}
				break;

			default:
				break;
			}
		}
	};

	/**
	 * TODO 跳转
	 * 
	 * @param context
	 */
	public static void startAction(Context context, int type, String value) {
		// type is read back with a default of 0, and value arrives as null if the caller passes
		// null.
		Intent intent = new Intent(context, ScreenActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("value", value);
		context.startActivity(intent);
	}

	/**
	 * TODO 关闭页面
	 */
	public static void closeActivity() {
		// Finishes the last created instance, if it has not been destroyed yet.
		if (null != mActivity) {
			mActivity.finish();
		}
	}
}
