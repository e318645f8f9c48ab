/*
 * Shows the detail screen of one task: a header with the poster's profile, title icons, countdown,
 * price, images, tags, counts and a vote-result block, sitting above a pull-to-refresh list of
 * plans. The data either comes as a serialized bean in the intent (flag 1) or is requested through
 * httpResult (flag 0), whose reply reaches mHandler and then setViewData. setViewData copies share
 * text, ids, status and ownership into fields that the click handlers and the plan-vote branch of
 * mHandler read later. A vote or support request for a plan goes out through mHandler, and a
 * successful reply calls update to reload the whole page.
 */
package com.fenbevex.admireworld.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.pullview.AbPullListView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.adapter.MyImageAdapter;
import com.fenbevex.admireworld.adapter.PlanAdapter2;
import com.fenbevex.admireworld.adapter.RDResultAdapter;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.base.MyConstant;
import com.fenbevex.admireworld.bean.MemberTitleBean;
import com.fenbevex.admireworld.bean.PlanBean;
import com.fenbevex.admireworld.bean.TagBean;
import com.fenbevex.admireworld.bean.TaskDetailMapBean;
import com.fenbevex.admireworld.entity.BaseEntity;
import com.fenbevex.admireworld.entity.TaskDetailMapEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;
import com.fenbevex.admireworld.utils.ImageManagerUtil;
import com.fenbevex.admireworld.utils.NoDoubleClickUtils;
import com.fenbevex.admireworld.utils.StringUtil;
import com.fenbevex.admireworld.view.CustomDigitalClock;
import com.fenbevex.admireworld.view.MyFlowLayout;
import com.fenbevex.admireworld.view.MyGridView;
import com.fenbevex.admireworld.view.MyListView;
import com.fenbevex.admireworld.view.MyTextView1;
import com.fenbevex.admireworld.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 众投
 * 
 */
public class Singletask2DetailActivity extends MyBaseActivity implements
		View.OnClickListener {

	/**
	 * The annotation names mOnClick as the click handler, so this button and fl_right are handled
	 * in mOnClick, while header views use onClick.
	 */
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;

	@AbIocView(click = "mOnClick", id = R.id.fl_right)
	private RelativeLayout fl_right;

	@AbIocView(id = R.id.tv_task_more)
	private TextView tv_task_more;

	/**
	 * Hidden in init and made visible by setViewData, so the list only appears once a task bean
	 * has been applied.
	 */
	@AbIocView(id = R.id.ls_programmes)
	private AbPullListView ls_programmes;

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;

	// 头部布局
	private View headerView;
	private RoundImageView user_head_image;
	private TextView tv_username;
	private ImageView tv_sex;
	private ImageView img_label;
	private MyFlowLayout fl_titles, clv_mylabel;
	private LinearLayout ll_count_down;
	private CustomDigitalClock task_time;
	private TextView tv_price1, tv_price2;
	private MyTextView1 tv_title, tv_content;
	private MyGridView gv_task_images;
	private TextView tv_vote_count, tv_discuss_count;
	private LinearLayout ll_share, ll_task_result, ll_task_result1,
			ll_task_result2, ll_show_result, ll_two;
	private TextView tv_investment_scheme;
	private ImageView iv_arrow;
	private TextView tv_view_more;
	private TextView tv_most_name, tv_money1;
	private RDResultAdapter rsAdpter;
	private MyListView ls_results;

	/**
	 * Tracks whether ll_two, the result list, is expanded; it starts true and onClick flips it on
	 * each tap of the arrow or its row.
	 */
	private Boolean isShow = true;
	private String task_sn = "";
	private String task_id = "";
	private Long current_time = 0l;

	/**
	 * 0 loads the task from the network and 1 uses the bean passed in the intent; with any other
	 * value nothing is loaded and the list stays hidden.
	 */
	private int flag = 0;

	/**
	 * Filled from the member map in setViewData and passed on when the avatar is tapped; it stays
	 * "" when the bean has no member map.
	 */
	private String username = "";

	// 头衔弹框
	private ViewGroup.MarginLayoutParams lp;
	private ViewGroup.MarginLayoutParams title;
	private View pop_view = null;
	private PopupWindow pop;
	private TextView tv_popup;
	/**
	 * Last long-pressed title name; it is kept between presses, so a title with a blank name
	 * reuses the previous text and its length for the popup offset.
	 */
	private String content = "";
	/**
	 * Null until setViewData runs; passed to TaskResultActivity by the "view more" link.
	 */
	private String task_item_sn;

	// 方案
	private PlanAdapter2 pAdapter;

	/**
	 * Both set by setViewData and read by the PLAN_VOTE branch of mHandler to choose between
	 * support and vote.
	 */
	private boolean isoneself = false;
	private int task_item_status = 0;

	/**
	 * Default to "" so the share and menu intents carry empty strings if they are opened before
	 * any data has loaded.
	 */
	private String task_title = "";
	private String task_content = "";
	private String share_url = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_singletask1_detail);

		// Created before init because init may call update, which sends the request through
		// httpResult.
		httpResult = new HttpResult(mContext, mHandler, "加载中...");

		init();
	}

	@Override
	protected void init() {
		ls_programmes.setVisibility(View.GONE);
		tv_task_more.setVisibility(View.VISIBLE);

		flag = getIntent().getIntExtra("flag", 0);
		// May be null if the caller sent no "task_sn" extra; it is passed unchanged to every
		// detail request.
		task_sn = getIntent().getStringExtra("task_sn");

		lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = 40;
		lp.rightMargin = 0;
		lp.topMargin = 5;
		lp.bottomMargin = 5;

		title = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		title.leftMargin = 0;
		title.rightMargin = 0;
		title.topMargin = 2;
		title.bottomMargin = 2;

		initPullListView(ls_programmes);
		pAdapter = new PlanAdapter2(mContext, 2, mHandler);
		ls_programmes.setAdapter(pAdapter);

		// The header and popup must exist before setViewData or a long press, since both write
		// into their views.
		initHeaderView();
		initPopView();

		if (flag == 0) {
			update();
		} else if (flag == 1) {
			// With flag 1 the "taskDetail" extra must be present, because setViewData dereferences
			// it without a null check.
			TaskDetailMapBean taskDetail = (TaskDetailMapBean) getIntent()
					.getSerializableExtra("taskDetail");
			setViewData(taskDetail);
		}
	}

	// 初始化头部View
	private void initHeaderView() {
		headerView = LayoutInflater.from(mContext).inflate(
				R.layout.task_detail_part, null);

		user_head_image = (RoundImageView) headerView
				.findViewById(R.id.user_head_image);
		tv_username = (TextView) headerView.findViewById(R.id.tv_username);
		tv_sex = (ImageView) headerView.findViewById(R.id.tv_sex);
		img_label = (ImageView) headerView.findViewById(R.id.img_label);
		fl_titles = (MyFlowLayout) headerView.findViewById(R.id.fl_titles);
		ll_count_down = (LinearLayout) headerView
				.findViewById(R.id.ll_count_down);
		task_time = (CustomDigitalClock) headerView
				.findViewById(R.id.task_time);
		tv_price1 = (TextView) headerView.findViewById(R.id.tv_price1);
		tv_price2 = (TextView) headerView.findViewById(R.id.tv_price2);
		tv_title = (MyTextView1) headerView.findViewById(R.id.tv_title);
		gv_task_images = (MyGridView) headerView
				.findViewById(R.id.gv_task_images);
		tv_content = (MyTextView1) headerView.findViewById(R.id.tv_content);
		clv_mylabel = (MyFlowLayout) headerView.findViewById(R.id.clv_mylabel);

		tv_vote_count = (TextView) headerView.findViewById(R.id.tv_vote_count);
		tv_discuss_count = (TextView) headerView
				.findViewById(R.id.tv_discuss_count);

		ll_share = (LinearLayout) headerView.findViewById(R.id.ll_share);

		tv_investment_scheme = (TextView) headerView
				.findViewById(R.id.tv_investment_scheme);

		iv_arrow = (ImageView) headerView.findViewById(R.id.iv_arrow);
		tv_view_more = (TextView) headerView.findViewById(R.id.tv_view_more);
		ll_show_result = (LinearLayout) headerView
				.findViewById(R.id.ll_show_result);
		ll_task_result = (LinearLayout) headerView
				.findViewById(R.id.ll_task_result);
		ll_task_result1 = (LinearLayout) headerView
				.findViewById(R.id.ll_task_result1);
		ll_task_result2 = (LinearLayout) headerView
				.findViewById(R.id.ll_task_result2);

		tv_most_name = (TextView) headerView.findViewById(R.id.tv_most_name);
		tv_money1 = (TextView) headerView.findViewById(R.id.tv_money1);
		ls_results = (MyListView) headerView.findViewById(R.id.ls_results);
		ll_two = (LinearLayout) headerView.findViewById(R.id.ll_two);

		tv_investment_scheme.setVisibility(View.GONE);
		tv_price1.setVisibility(View.GONE);

		ll_share.setOnClickListener(this);

		ll_show_result.setOnClickListener(this);
		rsAdpter = new RDResultAdapter(mContext);
		ls_results.setAdapter(rsAdpter);

		ls_programmes.addHeaderView(headerView);

		user_head_image.setOnClickListener(this);
		iv_arrow.setOnClickListener(this);
		tv_view_more.setOnClickListener(this);
	}

	/**
	 * Guarded by NoDoubleClickUtils so a fast second tap is dropped before reaching the switch.
	 */
	public void mOnClick(View v) {
		// 防止重复点击
		if (NoDoubleClickUtils.isDoubleClick()) {
			return;
		}

		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.fl_right:
			// Index and page number are sent as the strings "0", not ints, alongside the share
			// fields filled by setViewData.
			startActivity(new Intent(this, BottomDialogActivity.class)
					.putExtra("type", 0).putExtra("task_id", task_id)
					.putExtra("share_url", share_url)
					.putExtra("shareTitle", task_title)
					.putExtra("shareText", task_content)
					.putExtra("task_sn", task_sn)
					.putExtra("task_item_index", "0")
					.putExtra("pageNumber", "0"));
			break;
		default:
			break;
		}
	}

	/**
	 * Receives both HTTP replies and plan-vote messages from PlanAdapter2, all handled on the
	 * thread that created the activity.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 某个任务详情
			case HttpConstant.VIEW_TASK_DETAIL:
				TaskDetailMapEntity tdEntity = (TaskDetailMapEntity) msg.obj;
				if (tdEntity != null) {
					if (tdEntity.isSuccess()) {
						// isLoad tells which pull gesture started the request, so only that one is
						// stopped; on failure both are stopped because either could be running.
						if (isLoad) {
							ls_programmes.stopLoadMore();
						} else {
							ls_programmes.stopRefresh();
						}

						current_time = System.currentTimeMillis();
						TaskDetailMapBean taskDetail = tdEntity
								.getTaskDetailMap();
						setViewData(taskDetail);
					} else {
						ls_programmes.stopLoadMore();
						ls_programmes.stopRefresh();
						AppUtils.showToast(mContext, tdEntity.getError());
					}
				}
				break;
			// 任务投票
			case HttpConstant.TASK_PLAN_VOTE:
				BaseEntity bsEntity = (BaseEntity) msg.obj;
				if (bsEntity != null) {
					if (bsEntity.isSuccess()) {
						// 重新刷新
						update();
					} else {
						AppUtils.showToast(mContext, bsEntity.getError());
					}
				}
				break;

			// 支持
			case HttpConstant.MEMBER_VOTE:
				BaseEntity bsEntity1 = (BaseEntity) msg.obj;
				if (bsEntity1 != null) {
					if (bsEntity1.isSuccess()) {
						// 重新刷新
						update();
					} else {
						AppUtils.showToast(mContext, bsEntity1.getError());
					}
				}
				break;
			// 为方案投票或支持
			case PlanAdapter2.PLAN_VOTE:
				PlanBean pBean = (PlanBean) msg.obj;

				// Support is sent only when the task is in status 2 and belongs to the user; every
				// other case, such as an own task in status 4, sends a normal vote.
				if (task_item_status == 2 && isoneself) {// 自己的任务只能支持
					httpResult.member_vote(pBean.getPlan_id());
				} else {
					httpResult.task_vote(pBean.getPlan_id());
				}
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Reads getTask_item() without checking it, so it must be present.
	 */
	public void setViewData(TaskDetailMapBean taskDetail) {
		ls_programmes.setVisibility(View.VISIBLE);

		share_url = taskDetail.getShare_url();
		task_title = taskDetail.getTask_item().getName();
		task_content = taskDetail.getTask_item().getIntroduction();

		tv_activity_title.setText(taskDetail.getTask_category_name());

		// Server time minus device time, stored in a shared static. A gap under 2000 ms is treated
		// as none: a server 500 ms ahead gives 0, while 5000 ms ahead is kept.
		MyConstant.time_difference = taskDetail.getTask_item()
				.getCurrent_time() - System.currentTimeMillis();
		if (Math.abs(MyConstant.time_difference) < 2000) {
			MyConstant.time_difference = 0l;
		}

		// Without a member map the profile views and username keep their earlier values.
		if (taskDetail.getMemberMap() != null) {
			tv_sex.setVisibility(View.VISIBLE);
			if ("male".equals(taskDetail.getMemberMap().getGender())) {
				tv_sex.setImageResource(R.drawable.man_img);
			} else if ("female".equals(taskDetail.getMemberMap().getGender())) {
				tv_sex.setImageResource(R.drawable.woman_img);
			} else {
				tv_sex.setVisibility(View.GONE);
			}

			ImageManagerUtil.displayHead(user_head_image, taskDetail.getMemberMap()
					.getHeadPortrait());
			tv_username.setText(taskDetail.getMemberMap().getNickname());

			if (taskDetail.getMemberMap().getIs_shareholder()) {
				img_label.setVisibility(View.VISIBLE);
			} else {
				img_label.setVisibility(View.GONE);
			}

			// Titles are rebuilt only when the list is non-empty, so an empty list leaves
			// fl_titles as it was.
			if (taskDetail.getMemberMap().getMemberTitleMaps() != null
					&& taskDetail.getMemberMap().getMemberTitleMaps().size() > 0) {// 将个人头衔添加到fl_titles布局中
				setTitleTags(fl_titles, taskDetail.getMemberMap()
						.getMemberTitleMaps());
			}

			username = taskDetail.getMemberMap().getUsername();
		}
		task_id = taskDetail.getTask_id();
		task_item_sn = taskDetail.getTask_item().getTask_item_sn();

		task_time.setEndTime(taskDetail.getTask_item().getEnd_time());

		// A paid task shows its maximum vote amount with the yuan suffix, e.g. 50 becomes "50元".
		if (taskDetail.getTask_item().getIsFree()) {
			tv_price2.setVisibility(View.GONE);
		} else {
			tv_price2.setText(taskDetail.getTask_item().getMax_vote_amount()
					+ "元");
		}

		tv_title.setText(taskDetail.getTask_item().getName());
		tv_content.setText(taskDetail.getTask_item().getIntroduction());

		// Keys are comma-separated, so "a,b" gives two grid images; an empty value hides the grid
		// instead.
		if (!StringUtil.isEmpty(taskDetail.getTask_item().getImage_keys())) {
			String[] values = taskDetail.getTask_item().getImage_keys()
					.split(",");
			ArrayList<String> images = new ArrayList<String>();
			for (int i = 0; i < values.length; i++) {
				images.add(values[i]);
			}

			MyImageAdapter adapter = new MyImageAdapter(mContext, images, 1,
					taskDetail.getTask_item().getTask_item_sn());
			gv_task_images.setAdapter(adapter);
		} else {
			gv_task_images.setVisibility(View.GONE);
		}

		// getTags() must not be null, because setdata calls size() on it.
		setdata(clv_mylabel, taskDetail.getTask_item().getTags());

		tv_vote_count.setText(taskDetail.getTask_item().getVote_member_num()
				+ "");
		tv_discuss_count.setText(taskDetail.getTask_item().getPlan_num() + "");

		// Plans are set only when the page has some; update has already cleared the adapter, so an
		// empty page leaves the list empty.
		if (taskDetail.getTask_item().getPlanMaps() != null
				&& taskDetail.getTask_item().getPlanMaps().size() > 0) {
			pAdapter.setIsVote(taskDetail.getTask_item().getIs_vote());
			pAdapter.setLocalList(taskDetail.getTask_item().getPlanMaps(), true);
		}

		task_item_status = taskDetail.getTask_item().getTask_item_status();

		isoneself = taskDetail.getOneSelf();

		// 0:草稿 1:待开始 2:待投票 4:已关闭 3:已结束
		if (taskDetail.getTask_item().getTask_item_status() == 0) {

			ll_task_result.setVisibility(View.GONE);

		} else if (taskDetail.getTask_item().getTask_item_status() == 1) {

			// 待开始,显示倒计时
			ll_count_down.setVisibility(View.VISIBLE);
			ll_task_result.setVisibility(View.GONE);

		} else if (taskDetail.getTask_item().getTask_item_status() == 2) {

			// 任务待投票
			ll_count_down.setVisibility(View.GONE);
			ll_task_result.setVisibility(View.GONE);

			// The poster's own task gets setIsVote(false); anyone else's gets setIsFinish(true).
			if (isoneself) {// 自己的任务不能投票 只能支持
				pAdapter.setIsVote(false);
			} else {
				pAdapter.setIsFinish(true);
			}

		} else if (taskDetail.getTask_item().getTask_item_status() == 3) {

			// 任务已成
			ll_count_down.setVisibility(View.GONE);
			pAdapter.setIsFinish(true);

			ll_task_result.setVisibility(View.VISIBLE);
			ll_task_result1.setVisibility(View.GONE);

			// At most three results are shown inline. Five results show the first three plus the
			// "view more" link, and three or fewer hide the link.
			if (taskDetail.getVoteResultMaps() != null) {
				rsAdpter.clear();
				if (taskDetail.getVoteResultMaps().size() <= 3) {
					rsAdpter.setLocalList(taskDetail.getVoteResultMaps(), true);
					tv_view_more.setVisibility(View.GONE);
				} else {
					rsAdpter.setLocalList(taskDetail.getVoteResultMaps()
							.subList(0, 3), true);
					tv_view_more.setVisibility(View.VISIBLE);
				}
			}

			// Passes the task's free flag on to the result adapter.
			if (taskDetail.getTask_item().getIsFree()) {
				rsAdpter.setIsFree(true);
			} else {
				rsAdpter.setIsFree(false);
			}

		} else if (taskDetail.getTask_item().getTask_item_status() == 4) {
			pAdapter.setIsVote(true);
			ll_count_down.setVisibility(View.GONE);
			ll_task_result.setVisibility(View.GONE);
		}
	}

	// 将个人称号填充到相应布局中
	@SuppressLint("InflateParams")
	public void setTitleTags(MyFlowLayout mfl, List<MemberTitleBean> tags) {
		mfl.removeAllViews();

		for (int i = 0; i < tags.size(); i++) {
			// Final copy of the loop index so the listener can read the matching title later.
			final int j = i;

			View view = LayoutInflater.from(mContext).inflate(
					R.layout.item_for_popup, null);
			ImageView iv_img = (ImageView) view.findViewById(R.id.iv_img);
			ImageManagerUtil.display(iv_img, tags.get(i).getIcon(),
					R.drawable.chenghao);

			iv_img.setOnLongClickListener(new View.OnLongClickListener() {

				@SuppressLint("RtlHardcoded")
				@Override
				public boolean onLongClick(View v) {

					if (!StringUtil.isNull(tags.get(j).getName())) {
						content = tags.get(j).getName();
						tv_popup.setText(content);
					}
					int[] location = new int[2];
					v.getLocationOnScreen(location);
					// The popup is placed left of the icon by 15 px per character plus 30 and
					// lifted 60 px. A 4-character name on an icon at x=300 gives x=210.
					pop.showAtLocation(v, Gravity.NO_GRAVITY, location[0]
							- content.length() * 15 - 30, location[1] - 60);
					pop.update();

					// Returns false, so the long press is reported as not consumed.
					return false;
				}
			});

			mfl.addView(view, title);
		}
	}

	// 初始化弹出窗
	@SuppressLint("InflateParams")
	public void initPopView() {
		// Builds the single popup reused by every title long press; it is focusable and dismisses
		// itself when its content view loses focus.
		pop_view = LayoutInflater.from(mContext)
				.inflate(R.layout.view_popup, null);
		tv_popup = (TextView) pop_view.findViewById(R.id.tv_popup);

		if (!StringUtil.isEmpty(content)) {
			tv_popup.setText(content);
		}

		pop_view.setFocusableInTouchMode(true);
		pop = new PopupWindow(pop_view, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A non-null background lets the focusable PopupWindow be dismissed by touches outside it.
		pop.setBackgroundDrawable(new BitmapDrawable());

		pop.getContentView().setOnFocusChangeListener(
				new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (!hasFocus) { // 失去焦点时的处理
							pop.dismiss();
						}
					}
				});

		pop.setFocusable(true);
	}

	// 消失菜单栏
	private void dismissPop() {
		if (pop != null) {
			pop.dismiss();
		}
	}

	@Override
	protected void update() {
		super.update();

		if (pAdapter != null) {// 每次刷新前清空
			pAdapter.clear();
		}
		httpResult.view_task_detail(task_sn, "0", pageNumber + "");
	}

	/**
	 * Requests the next page with the same call as update but keeps the adapter's current plans.
	 */
	protected void loadMore() {
		super.loadMore();

		httpResult.view_task_detail(task_sn, "0", pageNumber + "");
	}

	// 将标签填充到相应布局中
	public void setdata(MyFlowLayout mfl, ArrayList<TagBean> labels) {
		mfl.removeAllViews();
		for (int i = 0; i < labels.size(); i++) {
			View view = LayoutInflater.from(mContext).inflate(
					R.layout.item_for_lables, null);
			TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
			tv_name.setText(labels.get(i).getName());
			mfl.addView(view, lp);
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.user_head_image:// 点击头像进入个人主页
			Intent intent = new Intent(mContext, UserInfoActivity.class);
			// Sends "" when no member map has been loaded.
			intent.putExtra("username", username);
			startActivity(intent);
			break;
		// 分享给好友
		case R.id.ll_share:
			startActivity(new Intent(this, ShareActivity.class)
					.putExtra("type", 2).putExtra("share_url", share_url)
					.putExtra("shareTitle", task_title)
					.putExtra("shareText", task_content)
					.putExtra("task_sn", task_sn)
					.putExtra("task_item_index", "0")
					.putExtra("pageNumber", "0"));
			break;

		// 显示任务结果组
		case R.id.tv_view_more:
			Intent intent2 = new Intent(mContext, TaskResultActivity.class);
			intent2.putExtra("task_item_sn", task_item_sn);
			startActivity(intent2);
			break;

		// 显示or隐藏结果列表
		case R.id.iv_arrow:
		// The arrow and its row toggle the same state: collapsing hides ll_two and shows the down
		// arrow, and expanding reverses both.
		case R.id.ll_show_result:
			if (isShow) {
				isShow = false;
				ll_two.setVisibility(View.GONE);
				iv_arrow.setImageResource(R.drawable.img_arrow_down);
			} else {
				isShow = true;
				ll_two.setVisibility(View.VISIBLE);
				iv_arrow.setImageResource(R.drawable.img_arrow_up);
			}
			break;

		default:
			break;
		}

	}
}
