/*
 * Shows a multi-item task that already exists on the server, found by the task_sn extra, and leads
 * the user from editing it to payment. Each server call goes through httpResult, and its reply
 * arrives in mHandler as a Message. A TASK_VIEW reply normally redraws the screen through
 * setViewData. When isTopay is set, the same reply is validated by isSureToPay1 and isSureToPay2
 * instead, and an order is built only if every check passes. The task is fetched again after an
 * item edit returns, after the "many_task_add_task" broadcast, and after an item is deleted, so
 * the screen always reflects the server copy.
 */
package com.fenbevex.admireworld.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.base.BaseApplication;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.bean.InterestBean;
import com.fenbevex.admireworld.bean.TaskBean;
import com.fenbevex.admireworld.bean.TradeBean;
import com.fenbevex.admireworld.entity.BaseEntity;
import com.fenbevex.admireworld.entity.PayTaskEntity;
import com.fenbevex.admireworld.entity.TasksEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;
import com.fenbevex.admireworld.utils.DialogUtils;
import com.fenbevex.admireworld.utils.NoDoubleClickUtils;
import com.fenbevex.admireworld.utils.StringUtil;
import com.fenbevex.admireworld.view.EditTaskView;

import java.util.ArrayList;
import java.util.List;

/**
 * 多任务
 * 
 */
public class PublishSingleTask2 extends MyBaseActivity {

	/**
	 * The click attribute points taps on this view at mOnClick, which switches on the view id.
	 */
	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.et_title)
	private EditText et_title;
	@AbIocView(id = R.id.et_content)
	private EditText et_content;
	@AbIocView(id = R.id.ll_tasks)
	private LinearLayout ll_tasks;
	@AbIocView(id = R.id.bt_next, click = "mOnClick")
	private Button bt_next;
	@AbIocView(id = R.id.tv_head_right, click = "mOnClick")
	private TextView tv_head_right;
	@AbIocView(id = R.id.tv_task_edit, click = "mOnClick")
	private TextView tv_task_edit;
	@AbIocView(id = R.id.ll_images)
	private LinearLayout ll_images;
	@AbIocView(id = R.id.ll_num_limit1)
	private LinearLayout ll_num_limit1;
	@AbIocView(id = R.id.ll_num_limit2)
	private LinearLayout ll_num_limit2;
	@AbIocView(id = R.id.tv_zishu1)
	private TextView tv_zishu1;
	@AbIocView(id = R.id.tv_zishu2)
	private TextView tv_zishu2;
	// 选择兴趣
	@AbIocView(id = R.id.rl_select_interest, click = "mOnClick")
	private RelativeLayout rl_select_interest;
	@AbIocView(id = R.id.tv_interest)
	private TextView tv_interest;
	// 选择行业
	@AbIocView(id = R.id.rl_industry, click = "mOnClick")
	private RelativeLayout rl_industry;
	@AbIocView(id = R.id.tv_industry)
	private TextView tv_industry;

	/**
	 * Request codes for startActivityForResult; onActivityResult tells the returning screens apart
	 * by these values.
	 */
	private final int UPDATE_MANY_TASK = 1;
	private final int SELECT_INTEREST = 2;
	private final int SELECT_INDUSTRY = 3;
	private String taskTitle = "";
	private String taskContent = "";
	private String categoryName = "";
	private String taskCategoryId = "";
	private String task_sn = "";
	/**
	 * When 1, the interest and industry rows are shown and both must be non-empty before payment;
	 * when 0, both rows are hidden.
	 */
	private int isSpecial;
	/**
	 * Set to "plan" or "vote" from the server model 0 or 1; for any other model it stays empty and
	 * the add-task button does nothing.
	 */
	private String model = "";
	private String str_interests = "";
	private ArrayList<InterestBean> interests;
	private String str_trades = "";
	private ArrayList<TradeBean> trades;
	/**
	 * Read from the intent. isSureToPay2 requires plans when it is 2 and a reward type for paid
	 * items when it is 1; it is also passed on to the edit screen.
	 */
	private int type = 0;
	/**
	 * Set by the pay button so the next TASK_VIEW reply is routed to validation instead of
	 * redrawing. It is cleared on that reply whether it succeeds or fails.
	 */
	private boolean isTopay = false;
	/**
	 * Holds the most recently created instance so closeActivity can finish it from elsewhere, until
	 * onDestroy clears it.
	 */
	private static Activity mActivity = null;
	private MyReceiver mMyReceiver;
	/**
	 * When true, the back icon finishes at once; the hardware back key shows the abandon dialog
	 * either way.
	 */
	private boolean isEdit = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publishsingletask2);
		mActivity = this;
		// The receiver is registered before the first fetch so an add-task broadcast cannot be
		// missed.
		registerMyReceiver();
		// httpResult must exist before init, because init issues the first request; replies are
		// posted to mHandler.
		httpResult = new HttpResult(mContext, mHandler, "加载中...");
		init();
	}

	@Override
	protected void init() {
		// Closes any PublishTaskPrevious screen still open from the step that led here.
		BaseApplication.getInstance().closeExistActivity(
				PublishTaskPrevious.class);
		task_sn = getIntent().getStringExtra("task_sn");
		isEdit = getIntent().getBooleanExtra("isEdit", false);
		type = getIntent().getIntExtra("type", 0);
		// Title and content are read-only here; they are changed only through the tv_task_edit
		// screen.
		et_title.setEnabled(false);
		et_content.setEnabled(false);
		ll_num_limit1.setVisibility(View.GONE);
		ll_num_limit2.setVisibility(View.GONE);
		bt_next.setText("支付悬赏");
		tv_head_right.setVisibility(View.VISIBLE);
		tv_head_right.setText("添加任务");
		tv_task_edit.setVisibility(View.VISIBLE);
		// First fetch. isTopay is false, so the reply goes to setViewData.
		httpResult.task_view(task_sn);
	}

	public void setViewData(TasksEntity tsEntity) {
		// Maps the server model number to the string used for the add-task intent and for
		// EditTaskView.
		if (tsEntity.getModel() == 0) {
			model = "plan";
			ll_images.setVisibility(View.GONE);
		} else if (tsEntity.getModel() == 1) {
			model = "vote";
			ll_images.setVisibility(View.GONE);
		}
		tv_activity_title.setText(tsEntity.getTask_category_name());
		categoryName = tsEntity.getTask_category_name();
		taskTitle = tsEntity.getName();
		taskContent = tsEntity.getIntroduction();
		et_title.setText(taskTitle);
		et_content.setText(taskContent);
		taskCategoryId = tsEntity.getTask_category_id();
		isSpecial = tsEntity.getIsSpecial();
		if (isSpecial == 0) {
			rl_select_interest.setVisibility(View.GONE);
			rl_industry.setVisibility(View.GONE);
		} else if (isSpecial == 1) {
			rl_select_interest.setVisibility(View.VISIBLE);
			rl_industry.setVisibility(View.VISIBLE);
			// The interest list is replaced only when the server sends a non-empty one; otherwise
			// the earlier value, possibly null, is kept.
			if (tsEntity.getInterestMaps() != null
					&& tsEntity.getInterestMaps().size() > 0) {
				interests = tsEntity.getInterestMaps();
				getName1();
			}
			if (tsEntity.getTradeMaps() != null
					&& tsEntity.getTradeMaps().size() > 0) {
				trades = tsEntity.getTradeMaps();
				getName2();
			}
		}
		List<TaskBean> task_items = tsEntity.getTask_items();
		// An empty item list clears the container, so deleting the last item leaves no stale view.
		if (task_items != null && task_items.size() > 0) {
			setTasks(task_items);
		} else {
			ll_tasks.removeAllViews();
		}
	}

	// 取兴趣名字
	public void getName1() {
		// Joins names with "、": for A, B, C the result is "A、B、C". Assigning at i == 0 resets the
		// string, so repeated calls do not pile up names.
		for (int i = 0; i < interests.size(); i++) {
			if (i == 0) {
				str_interests = interests.get(i).getInterest_name();
			} else {
				str_interests += "、" + interests.get(i).getInterest_name();
			}
		}
		tv_interest.setText(str_interests);
	}

	// 取行业名字
	public void getName2() {
		// Same joining as getName1, applied to industry names.
		for (int i = 0; i < trades.size(); i++) {
			if (i == 0) {
				str_trades = trades.get(i).getTrade_name();
			} else {
				str_trades += "、" + trades.get(i).getTrade_name();
			}
		}
		tv_industry.setText(str_trades);
	}

	public void mOnClick(View v) {
		// Taps that NoDoubleClickUtils counts as a double click are dropped, so one press cannot
		// start two screens or two requests.
		if (!NoDoubleClickUtils.isDoubleClick()) {
			Intent intent;
			switch (v.getId()) {
			case R.id.iv_back:
				if (!isEdit) {
					DialogUtils.showDelGroup(mContext, mHandler,
							"是否放弃本次发布，如果放弃自动添加到草稿箱。");
				} else {
					finish();
				}
				break;
			case R.id.bt_next:
				// Payment does not trust the shown data; it fetches the task again and validates
				// the fresh reply in mHandler.
				isTopay = true;
				httpResult.task_view(task_sn);
				break;
			case R.id.tv_head_right:// 添加任务
				// Adding an item opens PublishTaskPrevious with type 1 for plan tasks and 2 for
				// vote tasks.
				if ("plan".equals(model)) {
					intent = new Intent(mContext, PublishTaskPrevious.class);
					intent.putExtra("type", 1);
					intent.putExtra("task_sn", task_sn);
					intent.putExtra("task_falg", "many");
					intent.putExtra("task_type", "many");
					intent.putExtra("taskCategoryId", taskCategoryId);
					intent.putExtra("model", "plan");
					intent.putExtra("title", categoryName);
					startActivity(intent);
				} else if ("vote".equals(model)) {
					intent = new Intent(mContext, PublishTaskPrevious.class);
					intent.putExtra("type", 2);
					intent.putExtra("task_sn", task_sn);
					intent.putExtra("task_falg", "many");
					intent.putExtra("task_type", "many");
					intent.putExtra("taskCategoryId", taskCategoryId);
					intent.putExtra("model", "vote");
					intent.putExtra("title", categoryName);
					startActivity(intent);
				}
				break;
			case R.id.tv_task_edit:// 编辑任务
				intent = new Intent(mContext, PublishTaskPrevious.class);
				intent.putExtra("type", type);
				intent.putExtra("task_sn", task_sn);
				intent.putExtra("task_name", taskTitle);
				intent.putExtra("task_introduction", taskContent);
				intent.putExtra("task_falg", "task_update");
				intent.putExtra("title", categoryName);
				// A result of RESULT_OK makes onActivityResult fetch the task again.
				startActivityForResult(intent, UPDATE_MANY_TASK);
				break;
			case R.id.rl_select_interest:
				intent = new Intent(mContext, ChooseInterest.class);
				intent.putExtra("type", 2);
				intent.putExtra("task_sn", task_sn);
				// interests may still be null if the server sent none.
				intent.putExtra("interests", interests);
				startActivityForResult(intent, SELECT_INTEREST);
				break;
			case R.id.rl_industry:
				intent = new Intent(mContext, ChooseIndustry.class);
				intent.putExtra("type", 2);
				intent.putExtra("task_sn", task_sn);
				intent.putExtra("trades", trades);
				startActivityForResult(intent, SELECT_INDUSTRY);
				break;
			default:
				break;
			}
		}
	}

	public void onBackPressed() {
		// Unlike the back icon, this ignores isEdit and always asks; confirming posts DIALOG_SURE,
		// which finishes.
		DialogUtils.showDelGroup(mContext, mHandler, "是否放弃本次发布，如果放弃自动添加到草稿箱。");
	}

	/** 支付 **/
	public void isSureToPay1(TasksEntity tsEntity) {
		// Checks run in order: at least one item, interests if special, industries if special,
		// then each item. Every item is checked even after one fails, so each failing item shows
		// its own toast; with three items and one failing, num is 1 and no order is built.
		if (tsEntity.getTask_items() != null
				&& tsEntity.getTask_items().size() > 0) {
			if (tsEntity.getIsSpecial() == 1
					&& (tsEntity.getInterestMaps() == null || tsEntity
							.getInterestMaps().size() == 0)) {
				AppUtils.showToast(mContext, "请设置参与人所属兴趣");
			} else if (tsEntity.getIsSpecial() == 1
					&& (tsEntity.getTradeMaps() == null || tsEntity
							.getTradeMaps().size() == 0)) {
				AppUtils.showToast(mContext, "请设置参与人所属行业");
			} else {
				int num = 0;
				for (TaskBean tBean : tsEntity.getTask_items()) {
					if (!isSureToPay2(tBean)) {
						num++;
					}
				}
				if (num == 0) {
					httpResult.build_orde(task_sn);
				}
			}
		} else {
			AppUtils.showToast(mContext, "请添加任务");
		}
	}

	/** 支付 **/
	public boolean isSureToPay2(TaskBean tBean) {
		// Returns true only when no rule below fails, and shows a toast for the first failing
		// rule. is_free "1" means free; any other value is treated as paid.
		boolean bool = false;
		boolean isFree = false;
		if ("0".equals(tBean.getIs_free())) {
			isFree = false;
		} else if ("1".equals(tBean.getIs_free())) {
			isFree = true;
		}
		if (tBean.getTags() == null || tBean.getTags().size() == 0) {
			AppUtils.showToast(mContext, tBean.getTitle() + "请选择标签");
		} else if (type == 2
				&& (tBean.getPlanMaps() == null || tBean.getPlanMaps().size() == 0)) {
			AppUtils.showToast(mContext, tBean.getTitle() + "请添加方案");
		} else if (!isFree && type == 1
				&& StringUtil.isEmpty(tBean.getReward_type())) {
			AppUtils.showToast(mContext, tBean.getTitle() + "请选择最高悬赏方案");
		} else if (!isFree && StringUtil.isEmpty(tBean.getMax_vote_amount())) {
			AppUtils.showToast(mContext, tBean.getTitle() + "请选择最多票数将获金额");
		} else if (!isFree
				&& Double.parseDouble(tBean.getMax_vote_amount()) < 1) {
			AppUtils.showToast(mContext, tBean.getTitle() + "最多票数将获金额不能小于1元");
		} else if (type == 2 && tBean.getPlanMaps() == null) {
			AppUtils.showToast(mContext, tBean.getTitle() + "请添加方案");
		} else {
			bool = true;
		}
		return bool;
	}

	public void setTasks(List<TaskBean> task_items) {
		// The list is rebuilt from scratch. Each EditTaskView gets mHandler, so its delete action
		// comes back here as EditTaskView.DELETE.
		ll_tasks.removeAllViews();
		for (TaskBean tBean : task_items) {
			EditTaskView etView = new EditTaskView(mContext, mHandler, tBean,
					model);
			ll_tasks.addView(etView.getView());
		}
	}

	@SuppressWarnings("unchecked")
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == SELECT_INTEREST) {
			if (resultCode == RESULT_OK) {
				// Interest and industry choices update only the local list and label; no refetch
				// is made.
				interests = (ArrayList<InterestBean>) data
						.getSerializableExtra("interests");
				String values = data.getStringExtra("values");
				tv_interest.setText(values);
			}
		} else if (requestCode == SELECT_INDUSTRY) {
			if (resultCode == RESULT_OK) {
				trades = (ArrayList<TradeBean>) data
						.getSerializableExtra("trades");
				String values = data.getStringExtra("values");
				tv_industry.setText(values);
			}
		} else if (requestCode == UPDATE_MANY_TASK) {
			// -1 is the value of RESULT_OK.
			if (resultCode == -1) {
				httpResult.task_view(task_sn);
			}
		}
	}

	public class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// An item was added elsewhere: the add screen is closed and the task is fetched again
			// so the new item shows.
			if ("many_task_add_task".equals(action)) {
				BaseApplication.getInstance().closeExistActivity(
						PublishTaskPrevious.class);
				httpResult.task_view(task_sn);
			}
		}
	}

	public void registerMyReceiver() {
		mMyReceiver = new MyReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.setPriority(1000);
		intentFilter.addAction("many_task_add_task");
		// From API 33 on, the receiver is registered as not exported.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(mMyReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(mMyReceiver, intentFilter);
		}
	}

	protected void onDestroy() {
		if (mMyReceiver != null) {
			unregisterReceiver(mMyReceiver);
		}
		// Cleared only when it still points at this instance, so a newer instance stored in
		// mActivity is not lost.
		if (mActivity == this) {
			mActivity = null;
		}
		super.onDestroy();
	}

	public static void closeActivity() {
		// Does nothing when no instance is live.
		if (mActivity != null) {
			mActivity.finish();
		}
	}

	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HttpConstant.TASK_VIEW:
				TasksEntity tsEntity = (TasksEntity) msg.obj;
				// A null reply is ignored without a toast.
				if (tsEntity != null) {
					if (tsEntity.isSuccess()) {
						if (isTopay) {
							isTopay = false;
							isSureToPay1(tsEntity);
						} else {
							setViewData(tsEntity);
						}
					} else {
						isTopay = false;
						AppUtils.showToast(mContext, tsEntity.getError());
					}
				}
				break;
			case HttpConstant.BUILD_ORDER:
				PayTaskEntity ptEntity = (PayTaskEntity) msg.obj;
				if (ptEntity != null) {
					if (ptEntity.isSuccess()) {
						// A free order needs no payment: the homepage is told to update and this
						// screen closes. Otherwise PayTaskActivity takes over and this screen
						// stays open.
						if (ptEntity.getIs_free()) {
							sendBroadcast(new Intent("update_homepage"));
							finish();
						} else {
							Intent intent = new Intent(mContext,
									PayTaskActivity.class);
							intent.putExtra("type", 1);
							intent.putExtra("task_sn", task_sn);
							startActivity(intent);
						}
					} else {
						AppUtils.showToast(mContext, ptEntity.getError());
					}
				}
				break;
			case HttpConstant.DELETE_TASK_ITEM:
				BaseEntity baseEntity = (BaseEntity) msg.obj;
				if (baseEntity != null) {
					if (baseEntity.isSuccess()) {
						// After a delete succeeds, the task is fetched again so the removed item
						// disappears.
						httpResult.task_view(task_sn);
					} else {
						AppUtils.showToast(mContext, baseEntity.getError());
					}
				}
				break;
			case EditTaskView.DELETE:
				// EditTaskView sends the serial number of the item to delete in msg.obj.
				String task_item_sn = (String) msg.obj;
				httpResult.delete_task_item(task_item_sn);
				break;
			case DialogUtils.DIALOG_SURE:
				// The user confirmed abandoning from the dialog opened by either back path.
				finish();
				break;
			default:
				break;
			}
		}
	};
}
