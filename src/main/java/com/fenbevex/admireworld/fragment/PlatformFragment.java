/*
 * Hosts ProfitFragment and RankingListFragment in two stacked frames and switches between them
 * with two tab labels, so only one frame is visible at a time. initMainPager reuses children the
 * child FragmentManager already holds in those frames, adds new ones only when missing, and then
 * selects the first tab. A category button on the second tab opens ScreenActivity. A receiver for
 * "show_classification", "screenbid" and "refresh_all" broadcasts shows or hides that button and
 * updates its text.
 */
package com.fenbevex.admireworld.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.activity.ScreenActivity;
import com.fenbevex.admireworld.base.BaseFragment;
import com.fenbevex.admireworld.bean.Task_categoriesBean;

public class PlatformFragment extends BaseFragment implements
		View.OnClickListener {
	@ViewInject(R.id.fragement_profit)
	private FrameLayout fragement_profit;
	@ViewInject(R.id.fragement_list)
	private FrameLayout fragement_list;

	@ViewInject(R.id.tv_label1)
	private TextView tv_label1;
	@ViewInject(R.id.tv_label2)
	private TextView tv_label2;

	@ViewInject(R.id.tv_classification)
	private TextView tv_classification;

	private FragmentTransaction transaction;
	private ProfitFragment fragment1;
	private RankingListFragment fragment2;

	/**
	 * Sub-page index taken from "show_classification" broadcasts; the value 1 lets the category
	 * button show while the second tab is selected.
	 */
	private int currentItem = 0;

	private View view = null;
	private MyReceiver myReceiver = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.view = inflater.inflate(R.layout.fragment_platform, null);
		mContext = getActivity();
		ViewUtils.inject(this, view);

		rigiterBroadcast();
		init();
		return view;
	}

	private void init() {
		initMainPager();

		tv_label1.setOnClickListener(this);
		tv_label2.setOnClickListener(this);

		tv_classification.setOnClickListener(this);
	}

	private void initMainPager() {
		// 创建新Fragment对象
		fragment1 = (ProfitFragment) getChildFragmentManager().findFragmentById(R.id.fragement_profit);
		fragment2 = (RankingListFragment) getChildFragmentManager().findFragmentById(R.id.fragement_list);
		if (fragment1 == null) {
			fragment1 = new ProfitFragment();
			addPage(0, fragment1);
		}
		if (fragment2 == null) {
			fragment2 = new RankingListFragment();
			addPage(1, fragment2);
		}

		setCheckState(0);
	}

	/**
	 * Index 0 adds to the profit frame and 1 to the list frame; the transaction is put on the back
	 * stack before it is committed.
	 */
	private void addPage(int index, Fragment fragment) {
		// 得到FragementManager对象
		transaction = getChildFragmentManager().beginTransaction();
		// 动态加载Fragement对象
		if (index == 0) {
			transaction.add(R.id.fragement_profit, fragment);
		} else if (index == 1) {
			transaction.add(R.id.fragement_list, fragment);
		}
		transaction.addToBackStack(null);
		// 提交事务
		transaction.commit();
	}

	private void setCheckState(int i) {
		// 先讲所有的mainPage全部隐藏
		fragement_profit.setVisibility(View.GONE);
		fragement_list.setVisibility(View.GONE);
		// 再讲选中的mainPager显示出来
		if (i == 0) {
			tv_classification.setVisibility(View.GONE);
			fragement_profit.setVisibility(View.VISIBLE);
			tv_label1.setBackgroundResource(R.drawable.bg_buy_title_down);
			tv_label2.setBackgroundResource(R.drawable.bg_sale_title_up);

			tv_label1.setTextColor(getResources().getColor(R.color.bg_head));
			tv_label2.setTextColor(getResources().getColor(R.color.white));
		} else {
			// On the second tab the button follows currentItem: 1 shows it and 0 hides it, while
			// the first tab always hides it.
			if (currentItem == 1) {
				tv_classification.setVisibility(View.VISIBLE);
			} else {
				tv_classification.setVisibility(View.GONE);
			}

			fragement_list.setVisibility(View.VISIBLE);
			tv_label1.setBackgroundResource(R.drawable.bg_buy_title_up);
			tv_label2.setBackgroundResource(R.drawable.bg_sale_title_down);

			tv_label1.setTextColor(getResources().getColor(R.color.white));
			tv_label2.setTextColor(getResources().getColor(R.color.bg_head));
		}
	}

	private void rigiterBroadcast() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.setPriority(1000);
		filter.addAction("show_classification");
		filter.addAction("screenbid");
		filter.addAction("refresh_all");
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_label1:
			setCheckState(0);
			break;
		case R.id.tv_label2:
			setCheckState(1);
			break;
		case R.id.tv_classification:
			// Opens the category picker with 3 and "bid"; the receiver's "screenbid" branch later
			// closes ScreenActivity and shows the chosen name.
			ScreenActivity.startAction(mContext, 3, "bid");
			break;
		default:
			break;
		}
	}

	private class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				if ("show_classification".equals(intent.getAction())) {
					// Defaults to 0 when the extra is missing, which hides the button.
					currentItem = intent.getIntExtra("currentItem", 0);
					if (currentItem == 1) {
						tv_classification.setVisibility(View.VISIBLE);
					} else {
						tv_classification.setVisibility(View.GONE);
					}
				} else if ("screenbid".equals(intent.getAction())) {
					ScreenActivity.closeActivity();
					Task_categoriesBean taskCategory = (Task_categoriesBean) intent
							.getSerializableExtra("taskCategory");
					// A missing category still closes the picker but leaves the button's text
					// unchanged.
					if (taskCategory != null) {
						tv_classification.setText(taskCategory.getName());
					}
				} else if ("refresh_all".equals(intent.getAction())) {
					// Resets the label only while currentItem is 1; otherwise the last chosen
					// category name stays.
					if (currentItem == 1) {
						tv_classification.setText("分类");
					}
				}
			}
		}
	}
}
