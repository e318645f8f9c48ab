/*
 * Shows the detail screen for a task that several people contribute to, with the poster's profile,
 * the task text, title badges and one tab page per task item. Data comes either from a server
 * request (flag 0), whose reply reaches mHandler, or from a TaskDetailMapBean passed in the Intent
 * (flag 1); both paths end in setViewData. setViewData fills titleList, builds one RadioButton per
 * title in initGroup, and hosts one embedded child activity per title as a ViewPager page through
 * LocalActivityManager. Tabs and pages stay in step because button ids are _id plus the page
 * position, and a pick on either side clicks the matching button.
 */
package com.fenbevex.admireworld.activity;

import android.annotation.SuppressLint;
import android.app.LocalActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.bean.MemberTitleBean;
import com.fenbevex.admireworld.bean.PlanBean;
import com.fenbevex.admireworld.bean.TaskDetailMapBean;
import com.fenbevex.admireworld.bean.TaskItemTitleBean;
import com.fenbevex.admireworld.entity.BaseEntity;
import com.fenbevex.admireworld.entity.TaskDetailMapEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;
import com.fenbevex.admireworld.utils.BaseUtil;
import com.fenbevex.admireworld.utils.ImageManagerUtil;
import com.fenbevex.admireworld.utils.NoDoubleClickUtils;
import com.fenbevex.admireworld.utils.StringUtil;
import com.fenbevex.admireworld.view.MyFlowLayout;
import com.fenbevex.admireworld.view.MyTextView1;
import com.fenbevex.admireworld.view.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 多人推荐任务详情
 */
public class ManyTaskDetailsActivity extends MyBaseActivity {

	@AbIocView(id = R.id.lay)
	private LinearLayout lay;

	/**
	 * Request code that onActivityResult checks before refreshing the detail.
	 */
	private final int SUBMIT_PLAN = 1;
	@AbIocView(id = R.id.fl_titles)
	private MyFlowLayout fl_titles;
	/**
	 * One map per task item title, holding "id" and "title"; its size fixes both the number of tab
	 * buttons and the number of pager pages.
	 */
	private List<Map<String, Object>> titleList = new ArrayList<Map<String, Object>>();

	@AbIocView(id = R.id.img1)
	private ImageView mImageView;
	@AbIocView(id = R.id.horizontalScrollView)
	private HorizontalScrollView mHorizontalScrollView;

	private RadioGroup myRadioGroup;
	/**
	 * Start x of the next slide of the underline image, so each animation runs from the previously
	 * checked tab.
	 */
	private float mCurrentCheckedRadioLeft;// 当前被选中的RadioButton距离左侧的距离

	@AbIocView(id = R.id.vp_taskdetail)
	private ViewPager vp_taskdetail;

	@AbIocView(id = R.id.user_head_image, click = "mOnClick")
	private RoundImageView user_head_image;

	@AbIocView(id = R.id.tv_sex)
	private ImageView tv_sex;
	@AbIocView(id = R.id.img_label)
	private ImageView img_label;

	@AbIocView(id = R.id.tv_username)
	private TextView tv_username;

	@AbIocView(id = R.id.tv_total_title)
	private MyTextView1 tv_total_title;
	@AbIocView(id = R.id.tv_total_content)
	private MyTextView1 tv_total_content;

	@AbIocView(id = R.id.ll_total_task)
	private LinearLayout ll_total_task;

	@AbIocView(id = R.id.tv_task_more)
	private TextView tv_task_more;

	private String task_title = "";
	private String task_content = "";
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;


	// 头部右侧菜单按钮
	@AbIocView(id = R.id.fl_right, click = "mOnClick")
	private RelativeLayout fl_right;


	private LocalActivityManager manager = null;
	/**
	 * Base id for the tab buttons: the button for page i gets id _id + i, so page 2 is id 1002 and
	 * id 1002 maps back to page 2.
	 */
	private int _id = 1000;
	private String task_id = "";
	private String task_sn = "";
	private String share_url = "";

	// 默认选中的页卡下标
	private String task_item_index = "0";
	/**
	 * Parsed from task_item_index; the page to open once the tabs exist.
	 */
	private int index = 0;

	// 用户名
	private String username = "";

	// flag：0时按task_sn请求任务详情，1时使用传入的任务详情
	private int flag = 0;
	
	/**
	 * Popup that shows a title badge's name on long press; built once in initView and reused.
	 */
	private View pop_view = null;

	private PopupWindow pop;

	/**
	 * Width of each tab and of the underline image, worked out in initGroup.
	 */
	private int item_width = 0;

	private TextView tv_popup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manytaskdetails1);
		rigiterBroadcast();
		// Request results come back to mHandler as messages keyed by HttpConstant codes.
		httpResult = new HttpResult(mContext, mHandler, "加载中...");
		//用于view多个页面的切换
		manager = new LocalActivityManager(this, true);
		// The manager must get dispatchCreate before getView starts any child activity in it.
		manager.dispatchCreate(savedInstanceState);

		init();
	}

	@Override
	protected void init() {
		ll_total_task.setVisibility(View.GONE);
		task_sn = getIntent().getStringExtra("task_sn");
		flag = getIntent().getIntExtra("flag", 0);
		task_item_index = getIntent().getStringExtra("task_item_index");
		
		tv_task_more.setVisibility(View.VISIBLE);

		initView();
		// Shared margins for every badge view that setTitleTags adds to the flow layout.
		title = new ViewGroup.MarginLayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		title.leftMargin = 0;
		title.rightMargin = 0;
		title.topMargin = 2;
		title.bottomMargin = 2;

		// With flag 0 the detail arrives later in mHandler (VIEW_TASK_DETAIL); with flag 1 it is
		// shown at once from the Intent extra.
		if (flag == 0) {
			httpResult.view_task_detail(task_sn, "0", "1");
		} else if (flag == 1) {
			TaskDetailMapBean taskDetail = (TaskDetailMapBean) getIntent().getSerializableExtra("taskDetail");
			setViewData(taskDetail);
		}
	}



	private void iniListener() {
		// Swiping the pager clicks the matching tab so the underline and scroll follow.
		vp_taskdetail.setOnPageChangeListener(new MyPagerOnPageChangeListener());
	}
	

	private void initGroup() {
		// Five or more tabs show four per screen width and scroll; fewer share the full width.
		// With a 1080 px width, 6 titles give 270 px each, 3 give 360, and no titles divide by 1,
		// giving 1080.
		if (titleList.size() >= 5) {
			item_width = BaseUtil.getWidth(mContext) / 4;
		} else {
			item_width = BaseUtil.getWidth(mContext) / Math.max(titleList.size(), 1);
		}
		
		lay = (LinearLayout) findViewById(R.id.lay);
		myRadioGroup = new RadioGroup(this);
		myRadioGroup
				.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
		myRadioGroup.setOrientation(LinearLayout.HORIZONTAL);
		lay.addView(myRadioGroup);
		for (int i = 0; i < titleList.size(); i++) {
			Map<String, Object> map = titleList.get(i);
			RadioButton radio = new RadioButton(this);
			radio.setBackgroundResource(R.drawable.radiobtn_selector);
			radio.setButtonDrawable(android.R.color.transparent);

			LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
					item_width, -1, 17);
			radio.setLayoutParams(l);
			radio.setGravity(Gravity.CENTER);
			radio.setPadding(0, 20, 0, 20);
			// The id encodes the position, which onCheckedChanged and onPageSelected rely on.
			radio.setId(_id + i);
			radio.setText("" + map.get("title"));
			radio.setTextColor(Color.BLACK);
			// The title map rides on the button as its tag and is read back on each check change.
			radio.setTag(map);

			myRadioGroup.addView(radio);
		}

		// 选中项改变时移动下标并切换到对应页卡
		myRadioGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			// Slides the underline from the old tab's left edge to the new one over 300 ms, shows
			// the matching page, and scrolls so the tab sits an R.dimen.rdo2 offset from the left
			// edge.
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				int radioButtonId = group.getCheckedRadioButtonId();
				RadioButton rb = (RadioButton) findViewById(radioButtonId);
				@SuppressWarnings("unchecked")
				Map<String,Object> tag = (Map<String,Object>)rb.getTag();
				AnimationSet animationSet = new AnimationSet(true);
				TranslateAnimation translateAnimation = new TranslateAnimation(
						mCurrentCheckedRadioLeft, rb.getLeft(), 0f, 0f);
				animationSet.addAnimation(translateAnimation);
				animationSet.setFillBefore(true);
				animationSet.setFillAfter(true);

				animationSet.setDuration(300);
				mImageView.startAnimation(animationSet);

				// Turns the button id back into the page position, for example 1003 - 1000 = 3.
				vp_taskdetail.setCurrentItem(radioButtonId - _id);
				mCurrentCheckedRadioLeft = rb.getLeft();// 更新当前下标距离左边的距离
				mHorizontalScrollView.smoothScrollTo(
						(int) mCurrentCheckedRadioLeft
								- (int) getResources().getDimension(R.dimen.rdo2), 0);
				// The underline takes the checked button's width, which can differ from item_width
				// after layout.
				mImageView.setLayoutParams(new LinearLayout.LayoutParams(rb
						.getRight() - rb.getLeft(), 4));
			}
		});
	}



	/**
	 * Shared click handler for the views bound with click = "mOnClick"; taps that
	 * NoDoubleClickUtils treats as repeats are dropped.
	 */
	public void mOnClick(View v) {
		if (NoDoubleClickUtils.isDoubleClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
			
		case R.id.fl_right:// 头部右侧菜单
			// Opens the bottom menu with the task's share data, always asking for the first item
			// and first page.
			startActivity(new Intent(this, BottomDialogActivity.class)
					.putExtra("type", 0).putExtra("task_id", task_id)
					.putExtra("share_url", share_url)
					.putExtra("shareTitle", task_title)
					.putExtra("shareText", task_content)
					.putExtra("task_sn", task_sn).putExtra("task_item_index", "0")
					.putExtra("pageNumber", "1"));
			break;
		case R.id.tv_head_right:// 头部右侧“举报”按钮
			startActivity(new Intent(this, ReportActivity.class).putExtra(
					"type", 0).putExtra("task_id", task_id));
			break;
		case R.id.user_head_image:

			Intent intent = new Intent(mContext, UserInfoActivity.class);
			intent.putExtra("username", username);
			startActivity(intent);

			break;
		case R.id.ll_share:
			startActivity(new Intent(this, ShareActivity.class));
			break;

		default:
			break;
		}
	}

	

	/**
	 * 用于view多个页面的切换
	 */
	private View getView(String id, Intent intent) {
		// Starts the child activity under the given id and returns its window's root view, so the
		// activity's content can live inside the pager.
		return manager.startActivity(id, intent).getDecorView();
	}
	
	
	private ArrayList<View> mViews;
	/**
	 * Builds one ViewManyTaskActivity1 page per title, each told the task_sn and its index, then
	 * attaches the adapter.
	 */
	private void iniVariable1() {
		mViews = new ArrayList<View>();
		int i = 0;
		while(i < titleList.size()){
			Intent intent = new Intent(this, ViewManyTaskActivity1.class);
			intent.putExtra("task_sn", task_sn);
			intent.putExtra("index", i);
			mViews.add(getView("View" + i, intent));
			i++;
		}
		vp_taskdetail.setAdapter(new MyPagerAdapter());
	}
	
	/**
	 * Same as iniVariable1 but hosts ViewManyTaskActivity2, used when the task's model is 1.
	 */
	private void iniVariable2() {
		mViews = new ArrayList<View>();
		int i = 0;
		while(i < titleList.size()){
			Intent intent = new Intent(this, ViewManyTaskActivity2.class);
			intent.putExtra("task_sn", task_sn);
			intent.putExtra("index", i);
			mViews.add(getView("View" + i, intent));
			i++;
		}
		vp_taskdetail.setAdapter(new MyPagerAdapter());
	}

	/**
	 * Copies task, poster and badge data into the views and fields, then builds tabs and pages
	 * from the task item titles; must run on the main thread since it touches views.
	 */
	public void setViewData(TaskDetailMapBean taskDetail) {
		ll_total_task.setVisibility(View.VISIBLE);
		task_id = taskDetail.getTask_id();
		share_url = taskDetail.getShare_url();
		task_title = taskDetail.getName();
		task_content = taskDetail.getIntroduction();
		tv_activity_title.setText(taskDetail.getTask_category_name());
		task_sn = taskDetail.getTask_sn();
		
		if (taskDetail.getMemberMap() != null) {
			// 用户头像
			ImageManagerUtil.displayHead(user_head_image, taskDetail.getMemberMap().getHeadPortrait());

			// 用户昵称
			tv_username.setText(taskDetail.getMemberMap().getNickname());

			// 用户名
			username = taskDetail.getMemberMap().getUsername();

			// 用户性别
			tv_sex.setVisibility(View.VISIBLE);
			// Any gender other than "male" or "female", null included, hides the icon.
			if ("male".equals(taskDetail.getMemberMap().getGender())) {
				tv_sex.setImageResource(R.drawable.man_img);
			} else if ("female".equals(taskDetail.getMemberMap().getGender())) {
				tv_sex.setImageResource(R.drawable.woman_img);
			} else {
				tv_sex.setVisibility(View.GONE);
			}

			// 用户是否是股东
			if (taskDetail.getMemberMap().getIs_shareholder()) {
				img_label.setVisibility(View.VISIBLE);
			} else {
				img_label.setVisibility(View.GONE);
			}
		}

		// 任务描述
		tv_total_title.setText(taskDetail.getName());
		tv_total_content.setText(taskDetail.getIntroduction());
		if (taskDetail.getMemberMap() != null) {
			if (taskDetail.getMemberMap().getMemberTitleMaps() != null
					&& taskDetail.getMemberMap().getMemberTitleMaps()
							.size() > 0) {
				setTitleTags(fl_titles,
						taskDetail.getMemberMap().getMemberTitleMaps());
			}
		}
		
		// Each item title becomes one tab and one page; the "id" entry is always 0.
		if (taskDetail.getTask_item_titles() != null
				&& taskDetail.getTask_item_titles().size() > 0) {
			for (TaskItemTitleBean t : taskDetail.getTask_item_titles()) {
			Map<String,Object> map = new HashMap<String,Object>();
			map.put("id",0);
			map.put("title", t.getTask_item_title());
			titleList.add(map);
			}
		}
		
		// Tabs, pager listener and pages are built in this order, after titleList is filled, so
		// all three see the same number of titles.
		initGroup();
		iniListener();
		// A model other than 0 or 1 builds no pages.
		if(taskDetail.getModel() == 0){
			iniVariable1();
		}else if(taskDetail.getModel() == 1){
			iniVariable2();
		}
		
		mImageView.setLayoutParams(new LinearLayout.LayoutParams(item_width,
				4));// 初始化滑动下标的宽
		vp_taskdetail.setCurrentItem(0);// 显示当前选择的页卡
		
		if(!StringUtil.isEmpty(task_item_index)){
			// A non-numeric value makes parseInt throw NumberFormatException.
			index = Integer.parseInt(task_item_index);
			if(index != 0){//index != 0进行选中，=0，默认选中0
				// Index 0 is already showing; any other index is selected through mHandler on a
				// later pass of the main looper.
				mHandler.sendEmptyMessageDelayed(-1000, 0);
			}
		}else{
			mImageView.setLayoutParams(new LinearLayout.LayoutParams(item_width,
					4));// 初始化滑动下标的宽
			vp_taskdetail.setCurrentItem(0);// 显示当前选择的页卡
		}
	}
	
	private String content = "";
	private ViewGroup.MarginLayoutParams title;
	

	/**
	 * 设置用户头衔列表
	 */
	@SuppressLint("InflateParams")
	public void setTitleTags(MyFlowLayout mfl, final List<MemberTitleBean> tags) {

		// Clears old badges so a repeat call does not stack them.
		mfl.removeAllViews();
		
		for (int i=0;i<tags.size();++i) {
			final int j = i;

			final View view = LayoutInflater.from(mContext).inflate(
					R.layout.item_for_popup, null);// 用于设置头衔列表中每项布局图
			ImageView iv_img = (ImageView) view.findViewById(R.id.iv_img);
			ImageManagerUtil.display(iv_img, tags.get(i).getIcon(), R.drawable.chenghao);
			// Long press puts the badge's name in the shared popup and shows it near the badge.
			iv_img.setOnLongClickListener(new View.OnLongClickListener() {

				@SuppressLint("RtlHardcoded")
				@Override
				public boolean onLongClick(View v) {
					
					// A null name keeps whatever text the popup showed last.
					if (!StringUtil.isNull(tags.get(j).getName())) {
						content = tags.get(j).getName();
						tv_popup.setText(content);
					}
					int[] location = new int[2];
					v.getLocationOnScreen(location);
					// Offsets the popup left by 15 px per character plus 30 and up by 60; a
					// 4-character name at x 500, y 800 shows at x 410, y 740.
					pop.showAtLocation(v, Gravity.NO_GRAVITY, location[0]
							- content.length() * 15 - 30, location[1] - 60);
					pop.update();
					// Returning false leaves the long click unconsumed.
					return false;
				}
			});

			// LayoutParams层参数
			mfl.addView(view,	title);
		}
	}

	
	@SuppressLint("InflateParams")
	public void initView() {

		// Inflated without a parent, so the popup's own WRAP_CONTENT size decides its layout.
		pop_view = LayoutInflater.from(mContext).inflate(R.layout.view_popup, null);
		
		tv_popup = (TextView) pop_view.findViewById(R.id.tv_popup);
		
		if (!StringUtil.isNull(content)) {
			tv_popup.setText(content);
		}

		pop_view.setFocusableInTouchMode(true);
		// Created focusable so it can take focus while shown and lose it when the user moves away.
		pop = new PopupWindow(pop_view,
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, true);

		// The popup is given a background drawable.
		pop.setBackgroundDrawable(new BitmapDrawable());

		// Losing focus closes the popup.
		pop.getContentView().setOnFocusChangeListener(
				new View.OnFocusChangeListener() {

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (!hasFocus) {
							pop.dismiss();
						}
					}
				});
		pop.setFocusable(true);

	}


	/**
	 * Runs on the main thread and routes local triggers and server replies to their screen
	 * updates.
	 */
	private Handler		mHandler	= new Handler() {
										@Override
										public void handleMessage(Message msg) {
											switch (msg.what) {
											// Sends a vote for the plan carried in msg.obj; the
											// reply arrives as TASK_PLAN_VOTE.
											case -555:// 调用接口（任务投票）

												PlanBean pBean = (PlanBean) msg.obj;
												httpResult.task_vote(pBean
														.getPlan_id());

												break;
											
											// Clicking the tab for index checks it, which moves
											// the underline and the pager through
											// onCheckedChanged.
											case -1000:
												
												RadioButton radioButton=((RadioButton)findViewById(_id +index));
												radioButton.performClick();
												break;

											// A null entity is ignored; a failed one shows its
											// error and leaves the screen empty.
											case HttpConstant.VIEW_TASK_DETAIL:// 任务详情
												TaskDetailMapEntity tdEntity = (TaskDetailMapEntity) msg.obj;
												if (tdEntity != null) {
													
													if (tdEntity.isSuccess()) {
														TaskDetailMapBean taskDetail = tdEntity
																.getTaskDetailMap();
														setViewData(taskDetail);
													} else {
														AppUtils.showToast(
																mContext,
																tdEntity.getError());
													}
												}
												break;

											// A successful vote refreshes through update().
											case HttpConstant.TASK_PLAN_VOTE:// 任务（计划）投票结果

												BaseEntity bsEntity = (BaseEntity) msg.obj;
												if (bsEntity != null) {
													
													if (bsEntity.isSuccess()) {
														update();
													} else {
														AppUtils.showToast(
																mContext,
																bsEntity.getError());
													}
												}

												break;
											default:
												break;
											}
										}
									};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK return for SUBMIT_PLAN triggers a refresh.
		if (requestCode == SUBMIT_PLAN) {
			if (resultCode == RESULT_OK) {
				update();
			}
		}
	}
	
	/**
	 * Refreshes the detail whenever the "update_task_detial" action is broadcast.
	 */
	private class MyReceiver extends BroadcastReceiver {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("update_task_detial".equals(intent.getAction())) {
				
				update();
			}
		}
	}

	private MyReceiver myReceiver = null;

	

	private void rigiterBroadcast() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("update_task_detial");
		// High priority puts this receiver early among ordered-broadcast receivers for the action.
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		// From API 33 a receiver flag is passed; RECEIVER_NOT_EXPORTED limits senders to this app.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			mContext.registerReceiver(myReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			mContext.registerReceiver(myReceiver, filter);
		}

	}

	

	@Override
	protected void onDestroy() {
		// The receiver registered in onCreate is released before the activity goes.
		if (myReceiver != null) {
			unregisterReceiver(myReceiver);
		}
		super.onDestroy();
	}
	
	/**
	 * Serves the prebuilt views in mViews through the older View-container callbacks; pages are
	 * added and removed, never recreated.
	 */
	private class MyPagerAdapter extends PagerAdapter {
		
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(mViews.get(position));
		}

		public void finishUpdate(View container) {

		}

		public int getCount() {
			return mViews.size();
		}

		/**
		 * Adds the stored view for the position and returns that view itself as the page key.
		 */
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(mViews.get(position));
			return mViews.get(position);
		}

		/**
		 * Pages match by identity, since the key is the view.
		 */
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		public void restoreState(Parcelable arg0, ClassLoader arg1) {

		}

		/**
		 * No pager state is saved, so nothing is restored either.
		 */
		public Parcelable saveState() {
			return null;
		}

		public void startUpdate(View container) {

		}

	}


	private class MyPagerOnPageChangeListener implements ViewPager.OnPageChangeListener{
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		/**
		 * Clicking a tab that is already checked changes nothing in RadioGroup, so the click that
		 * onCheckedChanged triggers through setCurrentItem does not loop back.
		 */
		@Override
		public void onPageSelected(int position) {
			RadioButton radioButton=((RadioButton)findViewById(_id +position));
			radioButton.performClick();
		}
	}

}
