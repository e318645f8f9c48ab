/*
 * Hosts three SortTaskFragment pages (indexes 0, 1 and 2) in a ViewPager under a tab row with a
 * sliding indicator line. Tapping a tab moves the pager. Paging moves the line through
 * onPageScrolled and recolors the tabs through onPageSelected, which also records currentIndex.
 * The search button opens SearchActivity, and the filter button passes currentIndex to
 * ScreenActivity so the filter applies to the page in view. Both the indicator's width and its
 * offsets come from a third of the screen width.
 */
package com.fenbevex.admireworld.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.activity.ScreenActivity;
import com.fenbevex.admireworld.activity.SearchActivity;
import com.fenbevex.admireworld.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现页
*/
public class FindFragment extends BaseFragment {
	@ViewInject(R.id.tv_find_line) private TextView tv_line;
	@ViewInject(R.id.ll_search) private LinearLayout ll_search;
	@ViewInject(R.id.tv_sort1) private TextView tv_sort1;
	@ViewInject(R.id.tv_sort2) private TextView tv_sort2;
	@ViewInject(R.id.tv_sort3) private TextView tv_sort3;
	@ViewInject(R.id.tv_screen) private TextView tv_screen;
	@ViewInject(R.id.find_viewpager) private ViewPager find_viewpager;
	/**
	 * Screen width in pixels, read once in initTabLine and reused for every scroll offset.
	 */
	private int screenWidth;
	private SortTaskFragment fragment1;
	private SortTaskFragment fragment2;
	private SortTaskFragment fragment3;
	private FragmentPagerAdapter mPagerAdapter = null;
	private List<Fragment> contentFragments = new ArrayList<Fragment>();
	private View view = null;
	/**
	 * Index of the selected page, kept in step by onPageSelected and passed to the filter screen.
	 */
	private int currentIndex;
	
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_find, null);
		mContext = getActivity();
		ViewUtils.inject(this, view);
		init();
		return view;
	}
	
	private void init() {
		initTabLine();
		initMainPager();
	}
	
	/**
	 * 初始化三个分类页面
	 * */
	private void initMainPager() {
		fragment1 = new SortTaskFragment(0);
		fragment2 = new SortTaskFragment(1);
		fragment3 = new SortTaskFragment(2);
		// Cleared first so a re-created view does not add a second set of pages to the list.
		contentFragments.clear();
		contentFragments.add(fragment1);
		contentFragments.add(fragment2);
		contentFragments.add(fragment3);
		mPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {

			@Override
			public int getCount() {
				return contentFragments.size();
			}

			@Override
			public Fragment getItem(int position) {
				return contentFragments.get(position);
			}
		};
		find_viewpager.setAdapter(mPagerAdapter);
		// The listener is set before setCurrentItem(2) so the starting selection goes through
		// onPageSelected, which updates currentIndex and the tab colors.
		find_viewpager.setOnPageChangeListener(new ViewPagerImpl());
		// A limit of 3 covers both neighbours of any page, so all three pages stay alive while
		// paging.
		find_viewpager.setOffscreenPageLimit(3);
		// Opens on the third tab.
		find_viewpager.setCurrentItem(2);
	}
	
	@OnClick({R.id.tv_sort1,R.id.tv_sort2,R.id.tv_sort3,R.id.ll_search,R.id.tv_screen})
	public void OnClick(View v) {
		switch (v.getId()) {
		case R.id.tv_sort1:
			find_viewpager.setCurrentItem(0);
			break;
		case R.id.tv_sort2:
			find_viewpager.setCurrentItem(1);
			break;
		case R.id.tv_sort3:
			find_viewpager.setCurrentItem(2);
			break;
		case R.id.ll_search://搜索
			startActivity(new Intent(mContext, SearchActivity.class));
			break;
		case R.id.tv_screen://筛选
			ScreenActivity.startAction(mContext, currentIndex,"find");
			break;
		}
	}
	
	
	/**
	 * 设置指示线宽度
	 * */
	private void initTabLine() {
		DisplayMetrics outMetrics = new DisplayMetrics();
		mContext.getWindow().getWindowManager().getDefaultDisplay()
				.getMetrics(outMetrics);
		screenWidth = outMetrics.widthPixels;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_line
				.getLayoutParams();
		// Each tab gets a third of the width. With a 1080-pixel screen the line is 360 pixels
		// wide, and integer division drops any remainder.
		lp.width = screenWidth/3;
		tv_line.setLayoutParams(lp);
		
	}
	
	/**
	 * 页面滑动监听
	 * */
	class ViewPagerImpl implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageSelected(int position) {
			currentIndex = position;
			switch (position) {
			case 0:
				setPitchOn(0);
				break;
			case 1:
				setPitchOn(1);
				break;
			case 2:
				setPitchOn(2);
				break;
			}
		}
		
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			
			// The margin follows the scroll position. Example: with a width of 1080, each slot is
			// 360. Dragging right from page 1 at offset 0.5 gives (1 + 0.5)*360 = 540. Dragging
			// left from page 1 reports position 0, so offset 0.25 gives 0.25*360 = 90.
			float scollWidth = (float) (screenWidth / 3.0);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_line.getLayoutParams();
			lp.leftMargin = (int) ((position + positionOffset) * scollWidth);
			tv_line.setLayoutParams(lp);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			
		}
	}
	
	/**
	 * Colors the tab at index with bg_head and the others with text_gray; an index outside 0..2
	 * greys all three.
	 */
	public void setPitchOn(int index)  {
		
		if (index == 0 ) {
			tv_sort1.setTextColor(getResources().getColor(R.color.bg_head));
		} else {
			tv_sort1.setTextColor(getResources().getColor(R.color.text_gray));
		}
		if (index == 1) {
			tv_sort2.setTextColor(getResources().getColor(R.color.bg_head));
		} else {
			tv_sort2.setTextColor(getResources().getColor(R.color.text_gray));
		}
		if (index == 2) {
			tv_sort3.setTextColor(getResources().getColor(R.color.bg_head));
		} else {
			tv_sort3.setTextColor(getResources().getColor(R.color.text_gray));
		}
	}
	
}
