/*
 * Shows the drafts screen as two swipeable pages, single-task drafts and multi-task drafts,
 * reached by swiping or by tapping the two tab labels. init first sizes a half-width indicator
 * bar, then builds the pager. The page listener slides that bar while a page is dragged and
 * recolours the labels once a page settles, and it keeps currentIndex as the starting point for
 * the next drag. A static reference to the running instance lets other screens close it through
 * closeActivity.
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

public class MyDraftsActivity extends MyBaseActivity {
	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	// 单任务草稿
	@AbIocView(id = R.id.tv_single, click = "mOnClick")
	private TextView tv_single;
	// 多任务草稿
	@AbIocView(id = R.id.tv_many, click = "mOnClick")
	private TextView tv_many;
	@AbIocView(id = R.id.tv_line)
	private TextView tv_line;
	@AbIocView(id = R.id.viewpager_content)
	private ViewPager viewpager_content;
	/**
	 * Static so that closeActivity can reach the live screen without holding an instance; it is
	 * set in onCreate and cleared in onDestroy.
	 */
	private static Activity mActivity = null;
	private FragmentPagerAdapter mPagerAdapter = null;
	private MySingleTaskFragment fragment1;
	private MyManyTaskFragment fragment2;
	/**
	 * Index of the last settled page, written by onPageSelected and read by onPageScrolled as the
	 * bar's resting slot; it starts at 0, matching setCurrentItem(0).
	 */
	private int currentIndex;
	private int screenWidth;
	private List<Fragment> contentFragments = new ArrayList<Fragment>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mydrafts);
		mActivity = MyDraftsActivity.this;
		init();
	}

	@Override
	protected void onDestroy() {
		// Clears the static reference only if it still points at this instance, so a newer drafts
		// screen created before this one is destroyed stays closable.
		if (mActivity == MyDraftsActivity.this) {
			mActivity = null;
		}
		super.onDestroy();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("草稿箱");
		initTabLine();
		initMainPager();
	}

	private void initMainPager() {
		this.fragment1 = new MySingleTaskFragment();
		this.fragment2 = new MyManyTaskFragment();
		this.contentFragments.add(fragment1);
		this.contentFragments.add(fragment2);
		this.mPagerAdapter = new FragmentPagerAdapter(
				getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return contentFragments.size();
			}

			@Override
			public Fragment getItem(int position) {
				return contentFragments.get(position);
			}
		};
		viewpager_content.setAdapter(mPagerAdapter);
		// Keeps fragments up to two pages away from the current one alive, so with only two pages
		// neither fragment is torn down when the other is shown.
		viewpager_content.setOffscreenPageLimit(2);
		viewpager_content.setCurrentItem(0);
		// The tab taps below only call setCurrentItem; the highlighting and the bar position
		// follow from this listener's callbacks.
		viewpager_content.setOnPageChangeListener(new ViewPagerImpl());
	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_single:
			// 单任务草稿
			viewpager_content.setCurrentItem(0);
			break;
		case R.id.tv_many:
			// 多任务草稿
			viewpager_content.setCurrentItem(1);
			break;

		default:
			break;
		}
	}

	/**
	 * The bar is one tab wide, half the screen; its parent must use LinearLayout params, or the
	 * cast below fails, because leftMargin is what moves it.
	 */
	private void initTabLine() {
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay()
				.getMetrics(outMetrics);
		screenWidth = outMetrics.widthPixels;
		android.widget.LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) tv_line
				.getLayoutParams();
		lp.width = screenWidth / 2;
		tv_line.setLayoutParams(lp);
	}

	/**
	 * Gives the selected tab the header colour and the other the grey colour; an index other than
	 * 0 or 1 greys both.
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

	/**
	 * Does nothing when no drafts screen is alive.
	 */
	public static void closeActivity() {
		if (mActivity != null) {
			mActivity.finish();
		}
	}

	class ViewPagerImpl implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			// One slot equals half the screen, so with a 1080-pixel width each page step moves the
			// bar 540 pixels.
			float scollWidth = (float) (screenWidth / 2.0);
			android.widget.LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) tv_line
					.getLayoutParams();
			// Dragging back from page 1 to 0 reports position 0: with offset 0.25 the margin is
			// 540 − 0.75 × 540 = 135, sliding toward slot 0 as the offset falls.
			if (currentIndex > position) {
				lp.leftMargin = (int) (currentIndex * scollWidth - (1.0F - positionOffset)
						* scollWidth);
			} else if (currentIndex == position) {
				// Dragging forward from the current page: from page 0 with offset 0.5 the margin
				// is 0.5 × 540 + 0 = 270, halfway to slot 1.
				lp.leftMargin = (int) (positionOffset * scollWidth + currentIndex
						* scollWidth);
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
			}
			// Stored after the recolouring so the next drag measures from the newly settled page.
			currentIndex = position;
		}
	}
}
