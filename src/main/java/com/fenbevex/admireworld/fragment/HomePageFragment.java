/*
 * Builds the home tab: a pull-to-refresh list whose header holds two auto-rolling image carousels
 * with dot indicators, nine category icons and a vertically flipping notice strip.
 * httpResult.homepage asks for data, and the reply comes back to mHandler as a
 * HttpConstant.HOMEPAGE message. setViewDate then fills the header, installs a task adapter or a
 * no-data adapter, and restarts the carousels and notices. viewHandler moves the carousels with
 * delayed messages 1111 and 2222 that re-post themselves, while the Runnable run re-posts itself
 * every three seconds and sends NOTICE_LOOP to flip the notice. A receiver for two actions reloads
 * or rebuilds the page, and onDestroyView unregisters it and empties both handlers' queues.
 */
package com.fenbevex.admireworld.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ab.view.pullview.AbPullListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.activity.NoticeActivity;
import com.fenbevex.admireworld.activity.SearchActivity;
import com.fenbevex.admireworld.activity.SortTaskActivity;
import com.fenbevex.admireworld.adapter.HomePagePlanAdapter;
import com.fenbevex.admireworld.adapter.NoDataAdapter;
import com.fenbevex.admireworld.adapter.RollImageViewAdapter;
import com.fenbevex.admireworld.base.BaseFragment;
import com.fenbevex.admireworld.base.MyConstant;
import com.fenbevex.admireworld.bean.AdBean;
import com.fenbevex.admireworld.bean.HomeDynamicBean;
import com.fenbevex.admireworld.bean.HomeTaskBean;
import com.fenbevex.admireworld.bean.Task_categoriesBean;
import com.fenbevex.admireworld.entity.HomeEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.ImageManagerUtil;
import com.fenbevex.admireworld.utils.NoDoubleClickUtils;
import com.fenbevex.admireworld.utils.SharedPreferencesUtil;
import com.fenbevex.admireworld.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class HomePageFragment extends BaseFragment implements View.OnClickListener{
	private HomePagePlanAdapter homePagePlanAdapter = null;
	private View view = null;
	private List<Task_categoriesBean> task_categories; // 任务类别名称
	private List<AdBean> ad_position_middle;// 中间轮播图
	private List<AdBean> ad_position_top;// 顶部轮播图
	private List<HomeTaskBean> tasks;
	private List<HomeDynamicBean> home_dynamics; // 滚动公告
	private ImageView task_type1,iv_showers,iv_model,iv_happy,iv_Remember,iv_bole,iv_governors,iv_innovation,iv_positive_energy;// 任务类别
	private ViewFlipper notice_vf; // 滚动公告
	private MyViewPager viewPager, bottom_vp;// 顶部/底部轮播
	private LinearLayout lineDots,bottom_lineDots;// 顶部/底部轮播圆点图片容器
	private LinearLayout notice_parent_ll; // 滚动公告父布局
	private List<ImageView> imageViews = new ArrayList<ImageView>(); // 顶部轮播图片集合
	private List<ImageView> imageViews1 = new ArrayList<ImageView>(); // 底部轮播图片集合
	@ViewInject(R.id.tv_search)
	private TextView tv_search;//搜索框
	public static boolean mIsScroll = false;
	/**
	 * Interval in milliseconds between notice flips, used by run when it re-posts itself.
	 */
	private final Long cSecond = 3000L;
	private boolean isFristLoad = true;
	@ViewInject(R.id.ablv_homepage)
	private AbPullListView ablv_homepage;//下拉刷新布局
	private View headerView;//头布局
	private int currIndex = 0;//顶部轮播
	private int bottomcurrIndex = 0;//底部轮播
	/**
	 * Every message first cancels any queued message 2. Each carousel case moves its pager one
	 * page on and queues itself again, so a list of one ad gets no further step and the loop
	 * stops.
	 */
	@SuppressLint("HandlerLeak")
	private final Handler viewHandler = new Handler() {
		public void handleMessage(Message msg) {
			// 每次处理消息时清除待处理的消息 2
			if (viewHandler.hasMessages(2)) {
				viewHandler.removeMessages(2);
			}
			switch (msg.what) {
			case 1111:// 顶部轮播图
				if (ad_position_top.size() > 1) {
					currIndex = viewPager.getCurrentItem();
					currIndex++;
					// Wraps past the last ad: with 3 ads, page 2 becomes 3, which equals the size,
					// so the pager goes back to 0.
					currIndex = currIndex != ad_position_top.size() ? currIndex : 0;
					viewPager.setCurrentItem(currIndex);
					viewHandler.sendEmptyMessageDelayed(1111, ADING_TIME);
				}
				break;
			case 2222:// 底部轮播图
				if (ad_position_middle.size() > 1) {
					bottomcurrIndex = bottom_vp.getCurrentItem();
					bottomcurrIndex++;
					bottomcurrIndex = bottomcurrIndex != ad_position_middle.size() ? bottomcurrIndex : 0;
					bottom_vp.setCurrentItem(bottomcurrIndex);
					viewHandler.sendEmptyMessageDelayed(2222, ADING_TIME);
				}
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		};
	};
	/**
	 * Milliseconds between carousel steps. Because this final field has a constant initializer it
	 * is inlined, so the handler above can use it although it is declared later.
	 */
	private final int ADING_TIME = 2000;// 轮播时间
	private MyReceiver myReceiver=null;
	
	@Override
	@SuppressLint("InflateParams")
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_homepage, null);
		mContext = getActivity();
		ViewUtils.inject(this, view);
		// mHandler is given to HttpResult here and handles its HttpConstant.HOMEPAGE reply.
		// Instance fields are set before onCreateView runs, so mHandler is not null at this point.
		httpResult = new HttpResult(mContext, mHandler, "加载中...");
		rigiterBroadcast();
		init();
		return view;
	}

	/**
	 * initHeaderView must run before the listeners are attached, because it is what assigns the
	 * nine category ImageViews.
	 */
	private void init() {
		MyConstant.username = (String) SharedPreferencesUtil.getData(mContext, "account_number", "");
		initPullListView(ablv_homepage);
		// Paging is switched off, so only pull-to-refresh reloads the list.
		ablv_homepage.setPullLoadEnable(false);
		homePagePlanAdapter = new HomePagePlanAdapter(mContext);
		ablv_homepage.setAdapter(homePagePlanAdapter);
		initHeaderView();
		task_type1.setOnClickListener(this);
		iv_model.setOnClickListener(this);
		iv_showers.setOnClickListener(this);
		iv_happy.setOnClickListener(this);
		iv_Remember.setOnClickListener(this);
		iv_bole.setOnClickListener(this);
		iv_governors.setOnClickListener(this);
		iv_innovation.setOnClickListener(this);
		iv_positive_energy.setOnClickListener(this);

		update();
	}
	
	@Override
	protected void update() {
		super.update();
		if (homePagePlanAdapter != null) {
			homePagePlanAdapter.clear();
		}
		httpResult.homepage(pageNumber);
	}
	
	@Override
	protected void loadMore() {
		super.loadMore();
		httpResult.homepage(pageNumber);
	}
	
	/**
	 * Expects non-null middle and top ad positions and at least nine task categories. With fewer
	 * categories, get(i) throws IndexOutOfBoundsException before the list or the carousels are
	 * touched.
	 */
	public void setViewDate(HomeEntity hEntity) {
		if (home_dynamics != null) {
			home_dynamics.clear();
		}
		home_dynamics = hEntity.getHome_dynamics();
		task_categories = hEntity.getTask_categories();
		ad_position_middle = hEntity.getAd_position_middle().getAds(); //底部轮播图
		ad_position_top=hEntity.getAd_position_top().getAds();//顶部轮播图
		tasks = hEntity.getTasks();

		ImageManagerUtil.display(task_type1, task_categories.get(0).getIcon(), R.drawable.task_category1);
		ImageManagerUtil.display(iv_showers, task_categories.get(1).getIcon(), R.drawable.task_category2);
		ImageManagerUtil.display(iv_model, task_categories.get(2).getIcon(), R.drawable.task_category3);
		ImageManagerUtil.display(iv_happy, task_categories.get(3).getIcon(), R.drawable.task_category4);
		ImageManagerUtil.display(iv_Remember, task_categories.get(4).getIcon(), R.drawable.task_category5);
		ImageManagerUtil.display(iv_bole, task_categories.get(5).getIcon(), R.drawable.task_category6);
		ImageManagerUtil.display(iv_governors, task_categories.get(6).getIcon(), R.drawable.task_category7);
		ImageManagerUtil.display(iv_innovation, task_categories.get(7).getIcon(), R.drawable.task_category8);
		ImageManagerUtil.display(iv_positive_energy, task_categories.get(8).getIcon(), R.drawable.task_category9);

		if (tasks != null && tasks.size() > 0) {
			// Offset of server time from device time, taken from the first task. Gaps under 2000
			// ms either way count as zero. Example: server 10,000,500 and device 10,000,000 give
			// 500, which becomes 0; a server 5,000 ms ahead keeps 5000.
			MyConstant.time_difference=tasks.get(0).getCurrent_time()-System.currentTimeMillis();
			if(Math.abs(MyConstant.time_difference)<2000){
				MyConstant.time_difference=0L;
			}
			for (HomeTaskBean task : tasks) {
				task.setTask_item_introduction(task.getShortTxt());
			}
			// A fresh adapter replaces whatever was installed before, including a NoDataAdapter
			// left by an earlier empty reply.
			homePagePlanAdapter = new HomePagePlanAdapter(mContext);
			ablv_homepage.setAdapter(homePagePlanAdapter);
			 homePagePlanAdapter.setLocalList(tasks,true);
		}else{
			NoDataAdapter nodataAdapter = new NoDataAdapter(mContext);
			ablv_homepage.setAdapter(nodataAdapter);
		}
		// The carousels and notices restart on every reply, so each refresh rebuilds the dots and
		// resets both pagers to page 0.
		initViewPager();// 加载轮播
		initRollNotice();// 滚动公告
		tasks=null;
	}
	
	@SuppressLint("InflateParams")
	private void initHeaderView() {
		if (headerView != null) {
			ablv_homepage.removeHeaderView(headerView);
		}
		headerView=LayoutInflater.from(mContext).inflate(R.layout.header_for_homepage_listview, null);
		viewPager = (MyViewPager) headerView.findViewById(R.id.myviewPager);
		bottom_vp = (MyViewPager) headerView.findViewById(R.id.bottom_myviewPager);
		notice_vf = (ViewFlipper) headerView.findViewById(R.id.homepage_notice_vf);
		task_type1 = (ImageView) headerView.findViewById(R.id.iv_type1);
		iv_showers = (ImageView) headerView.findViewById(R.id.iv_showers);
		iv_model = (ImageView) headerView.findViewById(R.id.iv_model);
		iv_happy = (ImageView) headerView.findViewById(R.id.iv_happy);
		iv_Remember = (ImageView) headerView.findViewById(R.id.iv_Remember);
		iv_bole = (ImageView) headerView.findViewById(R.id.iv_bole);
		iv_governors = (ImageView) headerView.findViewById(R.id.iv_governors);
		iv_innovation = (ImageView) headerView.findViewById(R.id.iv_innovation);
		iv_positive_energy = (ImageView) headerView.findViewById(R.id.iv_positive_energy);
		lineDots = (LinearLayout) headerView.findViewById(R.id.lineDots);
		bottom_lineDots = (LinearLayout) headerView.findViewById(R.id.bottom_lineDots);
		ablv_homepage.setAdapter(homePagePlanAdapter);
		
		FrameLayout homepage_notice = (FrameLayout) headerView.findViewById(R.id.homepage_notice);
		notice_parent_ll = (LinearLayout) mContext.getLayoutInflater().inflate(R.layout.layout_notice, null);
		// notice_vf is reassigned here to the flipper inside the inflated layout_notice. This
		// later value is the one that moveNext and setView use.
		notice_vf = (ViewFlipper) notice_parent_ll.findViewById(R.id.homepage_notice_vf);
		homepage_notice.addView(notice_parent_ll);
		ablv_homepage.addHeaderView(headerView);
	}
	
	private final int NOTICE_LOOP = 5555;
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HttpConstant.HOMEPAGE: // 首页数据加载成功
				HomeEntity hEntity = (HomeEntity) msg.obj;
				if (hEntity != null) {
					// isLoad, kept by the base class, decides which pull indicator is stopped. A
					// null entity leaves the views as they are.
					if(isLoad){
						ablv_homepage.stopLoadMore();
					}else{
						ablv_homepage.stopRefresh();
					}
					setViewDate(hEntity);
				}
				break;
			case NOTICE_LOOP: // 滚动公告
				moveNext(notice_vf);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Starts the notice loop at once when notices exist. Otherwise it cancels both the queued
	 * runnable and any pending NOTICE_LOOP, so the strip stops flipping.
	 */
	private void initRollNotice() {
		if (home_dynamics != null && home_dynamics.size() > 0) {
			mHandler.postDelayed(run, 0);
		} else {
			mHandler.removeCallbacks(run);
			mHandler.removeMessages(NOTICE_LOOP);
		}
	}

	private int mCurrPos;
	private Runnable run = new Runnable() {
		@Override
		public void run() {
			// Removing itself before re-posting leaves at most one queued copy after each run,
			// even if initRollNotice posted it more than once.
			mHandler.removeCallbacks(this);
			mHandler.postDelayed(run, cSecond);
			// The flip goes through mHandler's NOTICE_LOOP case rather than happening here.
			mHandler.sendEmptyMessage(NOTICE_LOOP);
		}
	};

	private void moveNext(ViewFlipper vf) {
		setView(vf, mCurrPos, mCurrPos + 1);
		vf.setInAnimation(mContext, R.anim.in_bottomtop);
		vf.setOutAnimation(mContext, R.anim.out_bottomtop);
		vf.showNext();
	}

	@SuppressLint("InflateParams")
	private void setView(ViewFlipper vf, int curr, int next) {
		// Each step inflates a new row for the next notice instead of reusing earlier ones.
		View noticeView = mContext.getLayoutInflater().inflate(R.layout.notice_item, null);
		TextView notice_tv = (TextView) noticeView.findViewById(R.id.notice_tv);
		// Forward wrap: with 3 notices, curr 2 and next 3 gives next 0. The second branch only
		// covers a backward step, which moveNext never makes.
		if (curr < next && next > home_dynamics.size() - 1) {
			next = 0;
		} else if (curr > next && next < 0) {
			next = home_dynamics.size() - 1;
		}
		notice_tv.setText(home_dynamics.get(next).getTitle());
		// Any notice row opens NoticeActivity, whichever title it shows.
		notice_tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent2 = new Intent(mContext, NoticeActivity.class);
				startActivity(intent2);
			}
		});
		// Drops the oldest child before adding, so the flipper holds at most the outgoing and the
		// incoming row during the animation.
		if (vf.getChildCount() > 1) {
			vf.removeViewAt(0);
		}
		vf.addView(noticeView, notice_vf.getChildCount());
		// The index of the row just added becomes the base for the next forward step.
		mCurrPos = next;
	}
	
	private void initViewPager() {
		// Cancels pending steps so that a refresh does not leave two loops moving the same pager.
		if (viewHandler.hasMessages(1111)) {
			viewHandler.removeMessages(1111);
		}
		if (viewHandler.hasMessages(2222)) {
			viewHandler.removeMessages(2222);
		}
		/**
		 * 顶部轮播图
		 */
		if (ad_position_top != null && ad_position_top.size() > 0) {
			imageViews.clear();
			lineDots.removeAllViews();
			// One dot per ad, the first one focused to match page 0.
			for (int i = 0; i < ad_position_top.size(); i++) {
				ImageView imageView = new ImageView(mContext);
				// 默认第一个选中
				if (i == 0) {
					imageView.setImageResource(R.drawable.dot_focused);
				} else {
					imageView.setImageResource(R.drawable.dot_normal);
				}
				imageView.setPadding(5, 0, 5, 0);
				imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				lineDots.addView(imageView);
				imageViews.add(imageView);
			}
				// Swiping is turned on only when there is more than one ad to move between.
				if (ad_position_top.size() <= 1) {
					viewPager.setSwiped(false);
				} else {
					viewPager.setSwiped(true);
				}
				viewPager.setAdapter(new RollImageViewAdapter(mContext, ad_position_top,2));
				viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageSelected(int arg0) {
						for (int i = 0; i < imageViews.size(); i++) {
							// The dot index is the page modulo the ad count: with 4 ads, page 5
							// lights dot 1.
							if (i == arg0 % imageViews.size()) {
								imageViews.get(i).setImageResource(R.drawable.dot_focused);
							} else {
								imageViews.get(i).setImageResource(R.drawable.dot_normal);
							}
						}
					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {

					}

					@Override
					public void onPageScrollStateChanged(int arg0) {

					}
				});
				viewPager.setCurrentItem(0);
				// Starts the top loop; the 1111 case keeps it going after this.
				viewHandler.sendEmptyMessageDelayed(1111, ADING_TIME);
		}
		
		/**
		 * 底部轮播图
		 */
		if (ad_position_middle != null && ad_position_middle.size() > 0) {
			imageViews1.clear();
			bottom_lineDots.removeAllViews();
			for (int i = 0; i < ad_position_middle.size(); i++) {
				ImageView imageView = new ImageView(mContext);
				// 默认第一个选中
				if (i == 0) {
					imageView.setImageResource(R.drawable.dot_focused);
				} else {
					imageView.setImageResource(R.drawable.dot_normal);
				}
				imageView.setPadding(5, 0, 5, 0);
				imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				bottom_lineDots.addView(imageView);
				imageViews1.add(imageView);
			}
				if (ad_position_middle.size() <= 1) {
					bottom_vp.setSwiped(false);
				} else {
					bottom_vp.setSwiped(true);
				}
				bottom_vp.setAdapter(new RollImageViewAdapter(mContext, ad_position_middle,2));
				// The bottom pager uses GuidePageChangeListener, which also reacts to drag and
				// settle states.
				bottom_vp.setOnPageChangeListener(new GuidePageChangeListener());
				bottom_vp.setCurrentItem(0);
				viewHandler.sendEmptyMessageDelayed(2222, ADING_TIME);
		}
	}
	
	/**
	 * 底部轮播页面更改
	 */
	private class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * Dragging sends message 1, and settling queues message 2 after ADING_TIME. viewHandler
		 * has no case for either, so handling them only cancels queued message 2.
		 */
		@Override
		public void onPageScrollStateChanged(int arg0) {
			switch (arg0) {
			case ViewPager.SCROLL_STATE_DRAGGING:
				viewHandler.sendEmptyMessage(1);
				break;
			case ViewPager.SCROLL_STATE_SETTLING:
				viewHandler.sendEmptyMessageDelayed(2, ADING_TIME);
				break;
			default:
				break;
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			// Same modulo mapping as the top dots, here using the bottom list imageViews1.
			for (int i = 0; i < imageViews1.size(); i++) {
				if (i == arg0 % imageViews1.size()) {
					imageViews1.get(i).setImageResource(R.drawable.dot_focused);
				} else {
					imageViews1.get(i).setImageResource(R.drawable.dot_normal);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (task_categories == null) {
			return;
		}
		switch (v.getId()) {
		case R.id.iv_type1:
			Intent intent = new Intent(mContext, SortTaskActivity.class);
			intent.putExtra("task_category", task_categories.get(0));
			startActivity(intent);
			break;
		case R.id.iv_showers:
			Intent intent2 = new Intent(mContext, SortTaskActivity.class);
			intent2.putExtra("task_category", task_categories.get(1));
			startActivity(intent2);
			break;
		case R.id.iv_model:
			Intent intent3 = new Intent(mContext, SortTaskActivity.class);
			intent3.putExtra("task_category", task_categories.get(2));
			startActivity(intent3);
			break;
		case R.id.iv_happy:
			Intent intent4 = new Intent(mContext, SortTaskActivity.class);
			intent4.putExtra("task_category", task_categories.get(3));
			startActivity(intent4);
			break;
		case R.id.iv_Remember:
			Intent intent5 = new Intent(mContext, SortTaskActivity.class);
			intent5.putExtra("task_category", task_categories.get(4));
			startActivity(intent5);
			break;
		case R.id.iv_bole:
			Intent intent6 = new Intent(mContext, SortTaskActivity.class);
			intent6.putExtra("task_category", task_categories.get(5));
			startActivity(intent6);
			break;
		case R.id.iv_governors:
			Intent intent7 = new Intent(mContext, SortTaskActivity.class);
			intent7.putExtra("task_category", task_categories.get(6));
			startActivity(intent7);
			break;
		case R.id.iv_innovation:
			Intent intent8 = new Intent(mContext, SortTaskActivity.class);
			intent8.putExtra("task_category", task_categories.get(7));
			startActivity(intent8);
			break;
		case R.id.iv_positive_energy:
			Intent intent9 = new Intent(mContext, SortTaskActivity.class);
			intent9.putExtra("task_category", task_categories.get(8));
			startActivity(intent9);
			break;
		default:
			break;
		}
	}

	/**
	 * 注册广播
	 */
	private void rigiterBroadcast(){
		// 广播筛选器初始化
		myReceiver=new MyReceiver();
		IntentFilter filter = new IntentFilter();
		// Priority only affects ordered broadcasts for these two actions.
		filter.setPriority(1000);
		filter.addAction("update_homepage");
		filter.addAction("init_homepage");
		// From Android 13, dynamic receivers must declare whether they are exported;
		// RECEIVER_NOT_EXPORTED blocks broadcasts from other apps.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			mContext.registerReceiver(myReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			mContext.registerReceiver(myReceiver, filter);
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if(myReceiver!=null){
			mContext.unregisterReceiver(myReceiver);
		}
		viewHandler.removeCallbacksAndMessages(null);
		mHandler.removeCallbacksAndMessages(null);
	}
	
	/**
	 * 注解方式 OnClick
	 *
	 * @param v
	 */
	@OnClick({ 2131558419, 2131558959 })
	public void OnClick(View v) {
		if (!NoDoubleClickUtils.isDoubleClick()) {
			Intent intent;
			switch (v.getId()) {
			case R.id.tv_search://搜索框
				intent = new Intent(mContext, SearchActivity.class);
				startActivity(intent);
				break;
			}
		}
	}
	
	//首页刷新广播接收
	private class MyReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			// onReceive runs on the main thread for a receiver registered without a handler, so
			// update() and init() can touch views directly.
			if("update_homepage".equals(intent.getAction())){
				update();
			}else if("init_homepage".equals(intent.getAction())){
				// init_homepage reruns the whole setup, which inflates a new header in place of the old one
				// and requests the first page. update_homepage only reloads data.
				init();
			}
		}
	}
}
