/*
 * Hosts the bottom tab bar. Four fragments are added to four FrameLayouts at start, and switching
 * tabs only changes which container is visible and which icon is highlighted. The third button
 * opens ClassificationActivity instead of a tab. init finishes the entry-flow screens through
 * their static closeActivity methods. When MyConstant.extras_sn holds a task number, it requests
 * that task's detail, and mHandler opens the matching detail screen. A receiver for
 * "switch_to_homepage" returns to the first tab, and Back exits the app through AppUtils.exitApp.
 */
package com.fenbevex.admireworld.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.base.MyConstant;
import com.fenbevex.admireworld.bean.TaskDetailMapBean;
import com.fenbevex.admireworld.entity.TaskDetailMapEntity;
import com.fenbevex.admireworld.fragment.FindFragment;
import com.fenbevex.admireworld.fragment.HomePageFragment;
import com.fenbevex.admireworld.fragment.MineFragment;
import com.fenbevex.admireworld.fragment.PlatformFragment;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;

public class MainActivity extends MyBaseActivity {

	/**
	 * The radio buttons only display the icons; clicks arrive on the rl_radio_* wrappers.
	 */
	@AbIocView(id = R.id.main_radio_one)
	private RadioButton main_radio_one;// 首页

	@AbIocView(id = R.id.main_radio_two)
	private RadioButton main_radio_two;// 平台

	@AbIocView(id = R.id.main_radio_three)
	private RadioButton main_radio_three;// 分类

	@AbIocView(id = R.id.main_radio_four)
	private RadioButton main_radio_four;// 发现

	@AbIocView(id = R.id.main_radio_five)
	private RadioButton main_radio_five;// 个人信息

	@AbIocView(id = R.id.rl_radio_one, click = "mOnClick")
	private RelativeLayout rl_radio_one;

	@AbIocView(id = R.id.rl_radio_two, click = "mOnClick")
	private RelativeLayout rl_radio_two;

	@AbIocView(id = R.id.rl_radio_three, click = "mOnClick")
	private RelativeLayout rl_radio_three;

	@AbIocView(id = R.id.rl_radio_four, click = "mOnClick")
	private RelativeLayout rl_radio_four;

	@AbIocView(id = R.id.rl_radio_five, click = "mOnClick")
	private RelativeLayout rl_radio_five;

	/**
	 * There is no container for the third button, so page 2 maps to fragement_four and page 3 to
	 * fragement_five.
	 */
	@AbIocView(id = R.id.fragement_one)
	private FrameLayout fragement_one;

	@AbIocView(id = R.id.fragement_two)
	private FrameLayout fragement_two;

	@AbIocView(id = R.id.fragement_four)
	private FrameLayout fragement_four;

	@AbIocView(id = R.id.fragement_five)
	private FrameLayout fragement_five;

	@AbIocView(id = R.id.main_radio_one_count)
	private TextView main_radio_one_count;

	@AbIocView(id = R.id.main_radio_four_count)
	private TextView main_radio_four_count;

	private HomePageFragment fragment1 = null;// 首页

	private PlatformFragment fragment2 = null;// 平台

	private FindFragment fragment4 = null;// 发现

	private MineFragment fragment5 = null;// 我

	/**
	 * Holds only the latest transaction; each addPage call begins a new one.
	 */
	private FragmentTransaction transaction;

	private MyReceiver myReceiver = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// The receiver is registered here and unregistered in onDestroy, so it is live for the
		// whole lifetime of this activity.
		rigiterBroadcast();
		init();
	}

	@Override
	protected void init() {
		WelcomeActivity.closeActivity();
		GuidePageActivity.closeActivity();
		LoginActivity.closeActivity();
		RecommendCodeActivity.closeActivity();
		ChooseInterest.closeActivity();
		ChooseIndustry.closeActivity();
		initMainPager();
		// Both "-1" and "0" mean no pending task. Because equals is called on the literals, a null
		// extras_sn also passes this check.
		if (!"-1".equals(MyConstant.extras_sn)
				&& !"0".equals(MyConstant.extras_sn)) {
			// httpResult is created only on this path, so it stays unset when there is no task to
			// open.
			httpResult = new HttpResult(mContext, mHandler, "加载中...");
			httpResult.view_task_detail(MyConstant.extras_sn,
					MyConstant.extras_index, "1");
		}
	}

	/**
	 * 控件点击事件处理
	 */
	public void mOnClick(View view) {
		switch (view.getId()) {
		case R.id.rl_radio_one:
			changePage(0);
			break;
		case R.id.rl_radio_two:
			// Sends "refresh_all" before showing the platform tab, so listeners can reload.
			sendBroadcast(new Intent("refresh_all"));
			changePage(1);
			break;
		case R.id.rl_radio_three:
			startActivity(new Intent(MainActivity.this,
					ClassificationActivity.class));
			break;
		case R.id.rl_radio_four:
			// The fourth button maps to page 2 because the third button launches an activity
			// instead of a page.
			changePage(2);
			break;
		case R.id.rl_radio_five:
			// Sends "update_myinfo" before showing the personal-info tab.
			sendBroadcast(new Intent("update_myinfo"));
			changePage(3);
			break;
		}
	}

	/**
	 * 初始化Fragment
	 */
	private void initMainPager() {
		fragment1 = new HomePageFragment();
		fragment2 = new PlatformFragment();
		fragment4 = new FindFragment();
		fragment5 = new MineFragment();
		addPage(0, fragment1);
		addPage(1, fragment2);
		addPage(2, fragment4);
		addPage(3, fragment5);
		// Each fragment stays attached after being added; tab switches only change visibility, so
		// fragment state survives switching.
		changePage(0);
	}

	// 设置底部按钮未选中图片
	private void initButtom() {
		// Resets every container and icon to the unselected state before changePage highlights
		// one.
		fragement_one.setVisibility(View.GONE);
		fragement_two.setVisibility(View.GONE);
		fragement_four.setVisibility(View.GONE);
		fragement_five.setVisibility(View.GONE);

		main_radio_one.setBackgroundResource(R.drawable.img_homepage2);
		main_radio_two.setBackgroundResource(R.drawable.img_plat2);
		main_radio_four.setBackgroundResource(R.drawable.img_find2);
		main_radio_five.setBackgroundResource(R.drawable.img_mine2);
	}

	/**
	 * 改变对应主页
	 * 
	 * @param page
	 *            页位置
	 */
	private void changePage(int page) {
		// A page outside 0–3 leaves every container hidden and every icon unselected.
		initButtom();
		// 首页
		if (page == 0) {
			fragement_one.setVisibility(View.VISIBLE);
			main_radio_one.setBackgroundResource(R.drawable.img_homepage);
		} else if (page == 1) {
			fragement_two.setVisibility(View.VISIBLE);
			main_radio_two.setBackgroundResource(R.drawable.img_plat);
		} else if (page == 2) {
			fragement_four.setVisibility(View.VISIBLE);
			main_radio_four.setBackgroundResource(R.drawable.img_find);
		} else if (page == 3) {
			fragement_five.setVisibility(View.VISIBLE);
			main_radio_five.setBackgroundResource(R.drawable.img_mine);
		}
	}

	/**
	 * 添加Fragment
	 * 
	 * @param page
	 *            页位置
	 * @param fragment
	 *            Fragment
	 */
	private void addPage(int page, Fragment fragment) {
		transaction = getSupportFragmentManager().beginTransaction();
		if (page == 0) {
			transaction.add(R.id.fragement_one, fragment);
		} else if (page == 1) {
			transaction.add(R.id.fragement_two, fragment);
		} else if (page == 2) {
			transaction.add(R.id.fragement_four, fragment);
		} else if (page == 3) {
			transaction.add(R.id.fragement_five, fragment);
		}
		// The Back key never pops these entries because onKeyDown consumes KEYCODE_BACK first.
		transaction.addToBackStack(null);
		transaction.commit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true stops the default Back handling, so this activity is not finished in the
		// usual way.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AppUtils.exitApp(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("switch_to_homepage".equals(intent.getAction())) {
				changePage(0);
			}
		}
	}

	private void rigiterBroadcast() {
		myReceiver = new MyReceiver();
		IntentFilter intentfilter = new IntentFilter();
		// The priority only affects ordered broadcasts.
		intentfilter.setPriority(1000);
		intentfilter.addAction("switch_to_homepage");
		// From API 33, a context-registered receiver must state its export status. NOT_EXPORTED
		// limits it to broadcasts from this app.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			mContext.registerReceiver(myReceiver, intentfilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			mContext.registerReceiver(myReceiver, intentfilter);
		}
	}

	@Override
	protected void onDestroy() {
		// Guards the unregister, which throws if the receiver was never registered.
		if (myReceiver != null) {
			unregisterReceiver(myReceiver);
		}
		super.onDestroy();
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HttpConstant.VIEW_TASK_DETAIL:
				TaskDetailMapEntity tdEntity = (TaskDetailMapEntity) msg.obj;
				if (tdEntity != null) {
					if (tdEntity.isSuccess()) {
						// Reset to "-1" so a later MainActivity does not request the task again.
						// On failure it is not reset, so the next init retries the request.
						MyConstant.extras_sn = "-1";
						TaskDetailMapBean taskDetail = tdEntity
								.getTaskDetailMap();
						Intent intent = null;
						// Type 0 chooses by model: 0 opens Singletask1, 1 opens Singletask2. Type
						// 1 opens ManyTaskDetailsActivity whatever the model. Any other
						// combination leaves intent null and nothing opens.
						if (taskDetail.getType() == 0
								&& taskDetail.getModel() == 0) {
							intent = new Intent(mContext,
									Singletask1DetailActivity.class);
						} else if (taskDetail.getType() == 0
								&& taskDetail.getModel() == 1) {
							intent = new Intent(mContext,
									Singletask2DetailActivity.class);
						} else if (taskDetail.getType() == 1) {
							intent = new Intent(mContext,
									ManyTaskDetailsActivity.class);
						}
						if (intent == null) {
							break;
						}
						// Sends the whole bean plus flag 1 and the index from MyConstant; task_sn
						// repeats the value already inside the bean.
						intent.putExtra("taskDetail", taskDetail);
						intent.putExtra("flag", 1);
						intent.putExtra("task_sn", taskDetail.getTask_sn());
						intent.putExtra("task_item_index",
								MyConstant.extras_index);
						mContext.startActivity(intent);
					} else {
						AppUtils.showToast(mContext, tdEntity.getError());
					}
				}
				break;
			}
		}
	};
}
