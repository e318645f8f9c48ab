/*
 * Hosts two task-publishing pages, single-task and multi-task, in a ViewPager, with two tab labels
 * and an underline indicator. The task category id and name from the launching intent are passed
 * to both fragments. Paging drives the UI: onPageScrolled slides the half-width underline by the
 * scroll offset, and onPageSelected recolours the tabs and stores currentIndex for the next
 * scroll. A static reference to the live instance lets other code close it through
 * closeActivity().
 */
package com.fenbevex.admireworld.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.fragment.MyManyTaskFragment;
import com.fenbevex.admireworld.fragment.MySingleTaskFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布任务
 * 
 */
public class PublishActivity extends MyBaseActivity {
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;

	@AbIocView(click = "mOnClick", id = R.id.tv_single)
	private TextView tv_single;

	@AbIocView(click = "mOnClick", id = R.id.tv_many)
	private TextView tv_many;

	@AbIocView(id = R.id.tv_line)
	private TextView tv_line;

	@AbIocView(id = R.id.viewpager_content)
	private ViewPager viewpager_content;

	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	/**
	 * Set in onPageSelected; onPageScrolled compares against it to tell swipe direction.
	 */
	private int currentIndex;// 当前索引
	private int screenWidth;// 屏幕宽度

	private FragmentPagerAdapter mPagerAdapter = null;
	private List<Fragment> contentFragments = new ArrayList<Fragment>();

	private MySingleTaskFragment fragment1;
	private MyManyTaskFragment fragment2;

	/**
	 * Static, so closeActivity can reach the current instance without holding a reference.
	 */
	private static Activity mActivity = null;
	private String taskCategoryName = "";//任务类型
	private String taskCategoryId = "";//任务类型Id
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mydrafts);
		mActivity = this;
		init();
	}

	@Override
	protected void onDestroy() {
		// Cleared only when it still points here, so an older instance's destroy does not drop a
		// newer one.
		if (mActivity == this) {
			mActivity = null;
		}
		super.onDestroy();
	}

	@Override
	protected void init() {
		taskCategoryName = getIntent().getStringExtra("taskCategoryName");// 名称
		taskCategoryId = getIntent().getStringExtra("taskCategoryId");// id
		tv_activity_title.setText("发布任务");
		initTabLine();
		initMainPager();
	}

	/**
	 * 初始化主页
	 */
	private void initMainPager() {
		// Both pages share the category id and name read in init.
		fragment1 = new MySingleTaskFragment(2,taskCategoryId,taskCategoryName);
		fragment2 = new MyManyTaskFragment(2,taskCategoryId,taskCategoryName);

		contentFragments.add(fragment1);
		contentFragments.add(fragment2);
		mPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

			@Override
			public int getCount() {
				return contentFragments.size();
			}

			@Override
			public Fragment getItem(int arg0) {
				return contentFragments.get(arg0);
			}

		};

		viewpager_content.setAdapter(mPagerAdapter);
		// A limit of two keeps both pages alive, so switching does not rebuild either fragment.
		viewpager_content.setOffscreenPageLimit(2);// 预加载
		viewpager_content.setCurrentItem(0);
		// Tab colours are first set only when a page is selected.
		viewpager_content.setOnPageChangeListener(new ViewPagerImpl());
	}

	// 点击事件
	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_single:
			viewpager_content.setCurrentItem(0);
			break;
		case R.id.tv_many:
			viewpager_content.setCurrentItem(1);
			break;

		default:
			break;
		}
	}

	private void initTabLine() {
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		screenWidth = outMetrics.widthPixels;

		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_line.getLayoutParams();
		// Half the screen width, one tab's width, matching the two pages.
		lp.width = screenWidth / 2;
		tv_line.setLayoutParams(lp);
	}

	/**
	 * 监听实现
	 * 
	 */
	class ViewPagerImpl implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			// E.g. a 1080-pixel screen gives 540 per tab; from page 0 at offset 0.5 the margin is
			// 0.5*540 + 0*540 = 270.
			float scollWidth = (float) (screenWidth / 2.0);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_line.getLayoutParams();
			// Swiping back from page 1, position is 0; at offset 0.25 the margin is 1*540 -
			// 0.75*540 = 135.
			if (currentIndex > position)// 左移
			{
				lp.leftMargin = (int) (currentIndex * scollWidth - (1 - positionOffset) * scollWidth);
			} else if (currentIndex == position) {
				lp.leftMargin = (int) ((positionOffset) * scollWidth + currentIndex * scollWidth);
			}
			tv_line.setLayoutParams(lp);
		}

		@Override
		public void onPageSelected(int position) {
			switch (position) {
			case 0:
				setPitchOn(0);
				break;
			case 1:
				setPitchOn(1);
				break;

			default:
				break;
			}
			// Updated after recolouring so the next scroll measures from the newly selected page.
			currentIndex = position;
		}
	}

	/**
	 * Highlights the tab matching index and greys the other; any other index greys both.
	 */
	public void setPitchOn(int index) {
		if (index == 0) {
			tv_single.setTextColor(getResources().getColor(R.color.bg_head));
		} else {
			tv_single.setTextColor(getResources().getColor(R.color.text_gray));
		}

		if (index == 1) {
			tv_many.setTextColor(getResources().getColor(R.color.bg_head));
		} else {
			tv_many.setTextColor(getResources().getColor(R.color.text_gray));
		}
	}

	public static void closeActivity() {
		// Does nothing when no instance is alive or it has already been destroyed.
		if(mActivity != null){
			mActivity.finish();
		}
	}

}
