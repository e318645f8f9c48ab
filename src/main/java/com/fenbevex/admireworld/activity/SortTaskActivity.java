/*
 * Shows one task category as three tabs over a ViewPager, each page a SortTaskFragment built from
 * its tab position and the category id taken from the launching intent. Tab clicks and swipes both
 * go through the pager. Clicks only set the current item, and the page-change listener then
 * recolours the labels, slides the underline and records currentIndex, which the filter button
 * passes on to ScreenActivity. The category notice is measured once before its first draw and is
 * clipped to three lines, with an expand toggle, when it runs longer.
 */
package com.fenbevex.admireworld.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.bean.Task_categoriesBean;
import com.fenbevex.admireworld.fragment.SortTaskFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类投票或任务
 *
 */
public class SortTaskActivity extends MyBaseActivity{
	
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	
	/**
	 * The click attribute sends taps on this view to mOnClick, which switches on the view id; the
	 * other clickable views below work the same way.
	 */
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	
	@AbIocView(click = "mOnClick", id = R.id.tv_head_right)
	private TextView tv_head_right;
	
	@AbIocView(click = "mOnClick", id = R.id.tv_sort1)
	private TextView tv_sort1;
	
	@AbIocView(click = "mOnClick", id = R.id.tv_sort2)
	private TextView tv_sort2;
	
	@AbIocView(click = "mOnClick", id = R.id.tv_sort3)
	private TextView tv_sort3;
	
	/**
	 * Used as the sliding underline: initTabLine sets its width to a third of the screen and
	 * onPageScrolled moves its left margin.
	 */
	@AbIocView(id = R.id.tv_line)
	private TextView tv_line;
	
	@AbIocView(id = R.id.tv_notice1)
	private TextView tv_notice1;
	
	@AbIocView(click = "mOnClick", id = R.id.tv_extend)
	private TextView tv_extend;
	
	@AbIocView(id = R.id.viewpager_content)
	private ViewPager viewpager_content;//内容区域
	
	
	/**
	 * One fragment per tab position 0, 1 and 2, all sharing the same category id.
	 */
	private SortTaskFragment fragment1, fragment2, fragment3;
	private FragmentPagerAdapter mPagerAdapter = null;	//viewpager内容区域adapter
	/**
	 * Stays 0 until onPageSelected first runs, and is the value handed to ScreenActivity by the
	 * filter button.
	 */
	private int currentIndex;		//当前标签所在的索引
	/**
	 * Set in initTabLine and read by onPageScrolled, so it must be filled before the pager reports
	 * any scroll.
	 */
	private int screenWidth;
	
	private List<Fragment> contentFragments = new ArrayList<Fragment>();	//内容区域的fragment集合
	
	private Task_categoriesBean task_category;//当前任务分类
	private String task_category_id = "";//当前任务分类
	private String notice = "";//当前任务分类notice
	private String type = "";//传递过来的type
	
	/**
	 * True while the notice is expanded; mOnClick flips it and picks the arrow drawable to match.
	 */
	private boolean isShow = false;
	private int linesNum = 0;//文本行数
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sorttask);
		init();
	}

	@Override
	protected void init() {
		type = getIntent().getStringExtra("type");
		// When no category is passed, the id and notice keep their empty defaults, and the
		// fragments are built with an empty id.
		task_category = (Task_categoriesBean) getIntent().getSerializableExtra("task_category");
		if (task_category!=null) {
			task_category_id = task_category.getTask_category_id();
			notice = task_category.getNotice();
			tv_notice1.setText(notice);//注意事项
			tv_activity_title.setText(task_category.getName());//标题
		}
		tv_head_right.setVisibility(View.VISIBLE);
		tv_head_right.setText("筛选");
		// Line count is only known after layout, so it is read in a pre-draw callback instead of
		// right after setText.
		ViewTreeObserver mViewTreeObserver = tv_notice1.getViewTreeObserver();
        mViewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener(){
             @Override
             public boolean onPreDraw() {
                  // Removing the listener first makes this run once; otherwise the next pass would
                  // see the clipped count of 3 and hide the toggle again.
                  tv_notice1.getViewTreeObserver().removeOnPreDrawListener(this);
                  linesNum = tv_notice1.getLineCount();
                  // For example, a 5-line notice is cut to 3 lines and shows the toggle, while a
                  // 3-line notice keeps all lines and hides it.
                  if(linesNum > 3){
                    tv_notice1.setMaxLines(3);
            		tv_extend.setVisibility(View.VISIBLE);
                  }else {
            		tv_extend.setVisibility(View.GONE);
				}
                  // Returning true lets the current frame draw without delay.
                  return true;
             }
        });
		
		// Runs before initMainPager so screenWidth is ready when the pager starts reporting
		// scrolls.
		initTabLine();
		initMainPager();
	}
	
	
	/**
	 * 初始化viewPager内容区域
	 */
	private void initMainPager(){
		
		fragment1 = new SortTaskFragment(0,task_category_id);
		fragment2 = new SortTaskFragment(1,task_category_id);
		fragment3 = new SortTaskFragment(2,task_category_id);
		
		contentFragments.add(fragment1);
		contentFragments.add(fragment2);
		contentFragments.add(fragment3);
		
		mPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager())
		{
			@Override
			public int getCount()
			{
				// Always 3, the three fragments added above.
				return contentFragments.size();
			}

			@Override
			public Fragment getItem(int arg0)
			{
				return contentFragments.get(arg0);
			}
		};
		viewpager_content.setAdapter(mPagerAdapter);//设置viewpager的adapter，将上面的分类添加进去
		viewpager_content.setOnPageChangeListener(new ViewPagerImpl());//初始化pageChange监听器
		// A limit of 3 covers every page, so no fragment is torn down while switching tabs.
		viewpager_content.setOffscreenPageLimit(3);//设置viewpager缓存layout数目
		// The listener is attached before this call, so the move to the third tab goes through
		// ViewPagerImpl too.
		viewpager_content.setCurrentItem(2);//子页面默认显示
	}
	
	public void mOnClick(View v)
	{
		switch (v.getId())
		{
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_head_right:
			// Passes the index of the selected tab together with the "sort_task" tag.
			ScreenActivity.startAction(mContext,currentIndex,"sort_task");
			break;
		case R.id.tv_extend:
			if (isShow) {
				isShow = false;
				tv_extend.setBackgroundResource(R.drawable.xialaxuanz);
				setExpandable(isShow);
			}else {
				isShow = true;
				tv_extend.setBackgroundResource(R.drawable.xiangshangla);
				setExpandable(isShow);
			}
			break;
		case R.id.tv_sort1:
			viewpager_content.setCurrentItem(0);
			break;
		case R.id.tv_sort2:
			viewpager_content.setCurrentItem(1);
			break;
		case R.id.tv_sort3:
			viewpager_content.setCurrentItem(2);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 初始化标签线
	 */
	private void initTabLine(){
		
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		
		screenWidth = outMetrics.widthPixels;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_line.getLayoutParams();
		
		// For example, a 1080 px screen gives a 360 px underline, one tab wide.
		lp.width = screenWidth/3;
		tv_line.setLayoutParams(lp);
	}
	
	/**
	 * 设置标签选中样式
	 */
	public void setPitchOn(int index){
		
		// Exactly one label gets the bg_head colour for indexes 0 to 2; any other index leaves all
		// three gray.
		if(index == 0){
			tv_sort1.setTextColor(getResources().getColor(R.color.bg_head));
		}else{
			tv_sort1.setTextColor(getResources().getColor(R.color.text_gray));
		}
		
		if(index == 1){
			tv_sort2.setTextColor(getResources().getColor(R.color.bg_head));
		}else{
			tv_sort2.setTextColor(getResources().getColor(R.color.text_gray));
		}
		
		if(index == 2){
			tv_sort3.setTextColor(getResources().getColor(R.color.bg_head));
		}else{
			tv_sort3.setTextColor(getResources().getColor(R.color.text_gray));
		}
	}
	
	/**
	 * 设置注意事项是否展开样式
	 */
	public void setExpandable(boolean isExpand){
		if(isExpand){
			// Expanded still caps the notice at 20 lines, so longer text stays clipped.
			tv_notice1.setMaxLines(20);
		}else{
			tv_notice1.setMaxLines(3);
		}
	}
	
	class ViewPagerImpl implements ViewPager.OnPageChangeListener
	{

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			
			// Dividing by 3.0 keeps the fraction, so the underline moves smoothly as the offset
			// changes.
			float scollWidth = (float) (screenWidth/3.0);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_line.getLayoutParams();
	
			// The margin follows the scroll position: dragging back from tab 2 with position 1 and
			// offset 0.25 gives (1 + 0.25)*360 = 450 px.
			lp.leftMargin = (int) (scollWidth*(position + positionOffset));
			tv_line.setLayoutParams(lp);
		}
	
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	
		@Override
		public void onPageSelected(int position) {
			
			switch (position)
			{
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
			// This is updated after selection, so during a drag it still names the tab the drag
			// started from.
			currentIndex = position;
		}
	}
	
}
