/*
 * Shows three reward-type pages in a swipeable ViewPager beneath a row of three header tabs and a
 * sliding underline. init reads title, task_item_sn and reward_cash from the launching Intent,
 * sizes the underline to one third of the screen width, then builds the pages. The first page gets
 * the cash amount and the serial, while the other two get only the serial with ids 2 and 3. Tab
 * clicks move the pager, and the page-change listener recolors the tabs and slides the underline,
 * so both input paths stay in step. A static reference to the live instance lets other code finish
 * it through closeActivity.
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
import com.fenbevex.admireworld.fragment.RewardFragment;
import com.fenbevex.admireworld.fragment.RewardFragment1;

import java.util.ArrayList;
import java.util.List;

public class SelectRewardTypeActivity extends MyBaseActivity {

	/**
	 * Points at the most recently created instance so closeActivity can finish it; onDestroy
	 * clears it only when it still points at this instance, so destroying an older instance does
	 * not drop a newer one.
	 */
	private static Activity mActivity = null;
	
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.tv_line)
	private TextView tv_line;
	
	@AbIocView(id = R.id.viewpager_content)
	private ViewPager viewpager_content;
	private FragmentPagerAdapter mPagerAdapter = null;
	private List<Fragment> contentFragments = new ArrayList<Fragment>();
	
	@AbIocView(click = "mOnClick",id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(click = "mOnClick", id = R.id.tv_mypublish)
	private TextView tv_mypublish;
	@AbIocView(click = "mOnClick", id = R.id.tv_myprogramme)
	private TextView tv_myprogramme;
	@AbIocView(click = "mOnClick", id = R.id.tv_myvotes)
	private TextView tv_myvotes;
	
	
	private RewardFragment fragment1;
	private RewardFragment1 fragment2;
	private RewardFragment1 fragment3;
	
	private int screenWidth;

	private String title = "";
	private String task_item_sn = "";
	private String reward_cash = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selectrewardtype);
		mActivity = this;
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
		// getStringExtra yields null when an extra is absent, so these can replace the
		// empty-string defaults with null.
		title = getIntent().getStringExtra("title");
		task_item_sn = getIntent().getStringExtra("task_item_sn");
		reward_cash = getIntent().getStringExtra("reward_cash");
		tv_activity_title.setText(title);
		// screenWidth is computed here and read by every onPageScrolled call to place the
		// underline.
		initTabLine();//初始化头部的tab动画
		initMainPager();//初始化ViewPager
	}

	private void initMainPager() {
		// Page order must match tab indices 0, 1 and 2 used by mOnClick and setPitchOn.
		fragment1 = new RewardFragment(1, reward_cash, task_item_sn);
		fragment2 = new RewardFragment1(2, task_item_sn);
		fragment3 = new RewardFragment1(3, task_item_sn);
		contentFragments.add(fragment1);
		contentFragments.add(fragment2);
		contentFragments.add(fragment3);
		
		// The adapter serves the prebuilt fragments by position, so getCount is the list size,
		// which is 3.
		mPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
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
		// With only three pages, a limit of 3 keeps every page alive, so swiping never recreates
		// one.
		viewpager_content.setOffscreenPageLimit(3);//预加载3页
		viewpager_content.setCurrentItem(0);//默认显示第一页
		viewpager_content.setOnPageChangeListener(new ViewPagerImpl());//设置监听事件
	}
	
	/**
	 * Reached through the click names in the AbIocView annotations; a tab click only changes the
	 * page, and the highlight follows through onPageSelected.
	 */
	public void mOnClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			finish();
			break;
 
		case R.id.tv_mypublish:
			viewpager_content.setCurrentItem(0);
			break;
		case R.id.tv_myprogramme:
			viewpager_content.setCurrentItem(1);
			break;
		case R.id.tv_myvotes:
			viewpager_content.setCurrentItem(2);
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * 初始化头部的tab动画
	 */
	private void initTabLine() {
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		// For example, a 1080px-wide screen gives an underline 360px wide, one per tab.
		screenWidth = outMetrics.widthPixels;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_line.getLayoutParams();
		lp.width = screenWidth / 3;
		tv_line.setLayoutParams(lp);
	}
	
	/**
	 * 高亮选中的头部tab，其余tab置灰
	 * @param index 选中的tab下标
	 */
	public void setPitchOn(int index){
		// Each tab is checked on its own, so an index outside 0 to 2 leaves all three gray.
		if(index == 0){
			tv_mypublish.setTextColor(getResources().getColor(R.color.bg_head));
		}else{
			tv_mypublish.setTextColor(getResources().getColor(R.color.text_gray));
		}
		if(index == 1){
			tv_myprogramme.setTextColor(getResources().getColor(R.color.bg_head));
		}else{
			tv_myprogramme.setTextColor(getResources().getColor(R.color.text_gray));
		}
		if(index == 2){
			tv_myvotes.setTextColor(getResources().getColor(R.color.bg_head));
		}else{
			tv_myvotes.setTextColor(getResources().getColor(R.color.text_gray));
		}
	}

	/**
	 * 类：ViewPager状态监听
	 */
	class ViewPagerImpl implements ViewPager.OnPageChangeListener{

		/**当前页改变时调用*/
		@Override
		public void onPageSelected(int position) {
			// Positions map one to one onto tab indices, and any other position is ignored.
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
			default:
				break;
			}
		}

		/**页面滑动的时候调用，它会不断被调用*/
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// For example, with screenWidth 1080 each tab is 360px; position 1 at offset 0.5 gives
			// leftMargin (1 + 0.5) * 360 = 540.
			float scollWidth = (float) (screenWidth/3.0);
			//获取动画线的当前布局
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_line.getLayoutParams();	
			//position是左侧的页，线随滑动位置移动
			lp.leftMargin = (int) ((position + positionOffset)*scollWidth);
			// Reapplying the params makes the underline follow the finger while dragging, not only
			// after the page settles.
			tv_line.setLayoutParams(lp);
		}

		/**用户滚动ViewPager状态改变的时，调用它 */
		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}
	
	/**
	 * Does nothing when no instance is live.
	 */
	public static void closeActivity() {
		if(mActivity != null){
			mActivity.finish();
		}
		
	}
}
