/*
 * Shows three ranking pages in a ViewPager under a row of three tab labels and a sliding
 * underline. initTabLine sizes the underline to a third of the screen width. initMainPager builds
 * the three child fragments and a FragmentPagerAdapter over them. Tapping a label selects its
 * page. Selecting a page recolours the labels, updates the static index and broadcasts the
 * position, while scrolling moves the underline along with the drag.
 */
package com.fenbevex.admireworld.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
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
import com.fenbevex.admireworld.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class RankingListFragment extends BaseFragment {

	@ViewInject(R.id.viewpager_content)
	private ViewPager viewpager_content;							//内容
	
	@ViewInject(R.id.tv_line)										//下划线
	private TextView tv_line;										
	
	/**
	 * Public and static, so all instances share it. onPageSelected keeps it one above the page
	 * position, so page 2 gives 3.
	 */
	public static int index = 1;									//当前页序号，从1开始
	
	@ViewInject(R.id.tv_recommend)
	private TextView tv_recommend;									//推荐排行
	
	@ViewInject(R.id.tv_bid)
	private TextView tv_bid;										//竞价排行
	
	@ViewInject(R.id.tv_abonus)
	private TextView tv_abonus;										//分红排行
	
	private View view = null;
	
	private FragmentPagerAdapter mPagerAdapter = null;
	
	private RecRankingFragment fragment1;							//推荐排行fragment
	
	private BidRankingFragment fragment2;							//竞价排行fragment
	
	private AbonusRankingFragment fragment3;						//分红排行fragment
	
	
	/**
	 * Cleared and refilled in initMainPager so that repeated calls do not add duplicates. The
	 * adapter reads its size and items from this list.
	 */
	private List<Fragment> contentFragments = new ArrayList<Fragment>();	
		
	/**
	 * Set by initTabLine and read on every scroll event to place the underline.
	 */
	private int screenWidth;										//屏幕的宽
	

	private MyReceiver myReceiver = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_rankinglist, null);
		mContext  = getActivity();
		ViewUtils.inject(this, view);
		rigiterBroadcast();
		init();
		return view;
	}
	
	private void init() {
		// initTabLine runs first so screenWidth is known before the pager can report any scroll.
		initTabLine();
		initMainPager();
		
	}
	
	private void initMainPager() {
		fragment1 = new RecRankingFragment();				//推荐排行fragment
		fragment2 = new BidRankingFragment();				//竞价排行fragment
		fragment3 = new AbonusRankingFragment();			//分红排行fragment
		contentFragments.clear();
		contentFragments.add(fragment1);					//推荐排行
		contentFragments.add(fragment2);					//竞价排行
		contentFragments.add(fragment3);					//分红排行
		// Uses the child fragment manager, so the pages are nested under this fragment.
		mPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
			@Override
			public int getCount() {
				return contentFragments.size();
			}
			
			@Override
			public Fragment getItem(int arg0) {
				return contentFragments.get(arg0);
			}
		};
		viewpager_content.setAdapter(mPagerAdapter);						//添加adapter内容
		// With three pages, a limit of 3 keeps every page alive, so switching tabs does not
		// rebuild them.
		viewpager_content.setOffscreenPageLimit(3);							//缓存页数
		viewpager_content.setCurrentItem(0);								//当前itme
		// The listener is attached after setCurrentItem(0), so the first page triggers no
		// broadcast and no recolouring.
		viewpager_content.setOnPageChangeListener(new ViewPagerImpl());		//设置添加监听
		
	}
	
	@OnClick({R.id.tv_recommend,R.id.tv_bid,R.id.tv_abonus})
	public void OnClick(View v){
		// Page indices 0 to 2 follow the order the fragments were added. Moving to a different
		// page fires onPageSelected, which does the recolouring.
		switch (v.getId()) {							
			case R.id.tv_recommend:							//推荐排行
				viewpager_content.setCurrentItem(0);
				break;
			case R.id.tv_bid:								//竞价排行
				viewpager_content.setCurrentItem(1);
				break;
			case R.id.tv_abonus:							//分红排行
				viewpager_content.setCurrentItem(2);
				break;
		}
	}
		
	/**
	 * 初始化下划线
	 */
	private void initTabLine() {
		DisplayMetrics outMetrics = new DisplayMetrics();
		mContext.getWindow().getWindowManager().getDefaultDisplay()
				.getMetrics(outMetrics);
		screenWidth = outMetrics.widthPixels;
		android.widget.LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) tv_line
				.getLayoutParams();
		// For example, a 1080 px wide screen gives a 360 px underline, the width of one tab.
		lp.width = screenWidth / 3;
		tv_line.setLayoutParams(lp);
	}
	
	/**
	 * 设置选中标签的颜色
	 */
	public void setPitchOn(int index){
		// Each label is coloured on its own: the one matching index gets bg_head and the others
		// get text_gray. An index outside 0 to 2 therefore greys all three labels.
		if (index == 0) {
			tv_recommend.setTextColor(getResources().getColor(R.color.bg_head));
		}else {
			tv_recommend.setTextColor(getResources().getColor(R.color.text_gray));
		}
		if (index == 1) {
			tv_bid.setTextColor(getResources().getColor(R.color.bg_head));
		}else {
			tv_bid.setTextColor(getResources().getColor(R.color.text_gray));
		}
		if (index == 2) {
			tv_abonus.setTextColor(getResources().getColor(R.color.bg_head));
		}else{
			tv_abonus.setTextColor(getResources().getColor(R.color.text_gray));
		}
		
	}
	
	/**
	 * 页面切换监听
	 */
	class ViewPagerImpl implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int position) {
			// Broadcasts the new position with action show_classification and extra currentItem
			// before the labels are recoloured.
			mContext.sendBroadcast(new Intent("show_classification").putExtra(
					"currentItem", position));
			switch (position) {
			case 0:
				index = 1;
				setPitchOn(0);
				break;
			case 1:
				index = 2;
				setPitchOn(1);
				break;
			case 2:
				index = 3;
				setPitchOn(2);
				break;
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			// The margin follows the scroll position. For example, with a width of 1080 px,
			// dragging from page 1 toward 0 (position 0, offset 0.75) gives 0.75 * 360 = 270.
			float scollWidth = (float) (screenWidth / 3.0);
			android.widget.LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) tv_line
					.getLayoutParams();
			lp.leftMargin = (int) ((position + positionOffset) * scollWidth);
			tv_line.setLayoutParams(lp);
		}
		
		
		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

	}

	
//===============================广播=============================================
	
	private void rigiterBroadcast() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.setPriority(1000);
		// On Android 13 and later, the not-exported flag stops broadcasts from other apps from
		// reaching this receiver.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			mContext.registerReceiver(myReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			mContext.registerReceiver(myReceiver, filter);
		}
	}
	
	private class MyReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {

		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (myReceiver != null) {
			// Unregisters from the same activity context that rigiterBroadcast used.
			mContext.unregisterReceiver(myReceiver);
		}
	}
	
}
