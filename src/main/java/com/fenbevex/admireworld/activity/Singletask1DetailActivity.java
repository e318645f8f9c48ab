/*
 * Shows one task item in detail: a header with the publisher, reward, countdown, images, tags and
 * counts, a pull list of submitted plans below it, and the vote results once the task has ended.
 * Data comes either from a serializable extra (flag 1) or from a HttpResult request, whose reply
 * reaches mHandler as VIEW_TASK_DETAIL and is passed to setViewData. Vote taps in ReplyAdapter
 * come back through the same handler. A successful vote or an "update_task_detial" broadcast calls
 * update(), which clears the plan list and requests the detail again. onCreate registers the
 * receiver and creates httpResult before init(), because init() may call update() straight away.
 */
package com.fenbevex.admireworld.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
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
import com.fenbevex.admireworld.adapter.NoDataAdapter;
import com.fenbevex.admireworld.adapter.RDResultAdapter;
import com.fenbevex.admireworld.adapter.ReplyAdapter;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.base.MyConstant;
import com.fenbevex.admireworld.bean.MemberTitleBean;
import com.fenbevex.admireworld.bean.PlanBean;
import com.fenbevex.admireworld.bean.RewardMaterialBean;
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
 * @description 单任务详情页(活动，竞投，付费活动)
 */
public class Singletask1DetailActivity extends MyBaseActivity implements View.OnClickListener {

	/**
	 * Injected views; the click attribute sends taps on these to mOnClick, while header views
	 * built in initHeaderView send theirs to onClick.
	 */
	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;
	@AbIocView(id = R.id.fl_right, click = "mOnClick")
	private RelativeLayout fl_right;
	@AbIocView(id = R.id.ls_programmes)
	private AbPullListView ls_programmes;
	@AbIocView(id = R.id.task_detail_head)
	private LinearLayout task_detail_head;
	@AbIocView(id = R.id.tv_task_more)
	private TextView tv_task_more;
	@AbIocView(id = R.id.ll_tabel)
	private LinearLayout ll_tabel;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.tv_investment_scheme)
	private TextView tv_ballot;

	/**
	 * initHeaderView reassigns this to the instance inside the inflated header, so the header's
	 * view is the one that gets the click listener.
	 */
	@AbIocView(id = R.id.ll_show_result)
	private LinearLayout ll_show_result;
	@AbIocView(id = R.id.ll_task_result)
	private LinearLayout money_reward_result;

	/**
	 * True while ll_two is shown; each tap on ll_show_result flips it together with the arrow
	 * icon.
	 */
	private Boolean isShow = true;// 投票结果是否展开

	/**
	 * Filled by setViewData; until the first data arrives, the share dialog and report screen
	 * receive an empty id.
	 */
	private String task_id = "";
	private String task_sn = "";
	private String task_item_sn = "";// 任务方案SN
	private String username = "";// 项目创建者用户名

	/**
	 * Read from the intent: 0 makes init request the detail from the server, 1 shows the
	 * TaskDetailMapBean extra directly, and any other value loads nothing.
	 */
	private int flag = 0;

	private LinearLayout ll_left, ll_discuss;

	private RoundImageView user_head_image;
	private TextView tv_username;
	private ImageView tv_sex;
	private ImageView img_label;
	private MyFlowLayout fl_titles, clv_mylabel;
	private LinearLayout ll_count_down;
	private CustomDigitalClock task_time;
	private TextView tv_price1;
	private TextView tv_price2;
	private MyTextView1 tv_title;
	private MyGridView gv_task_images;
	private MyTextView1 tv_content;
	private TextView tv_vote_count, tv_discuss_count;// 投票人数，方案数
	private LinearLayout ll_share;
	/**
	 * lp spaces the tag labels added by setdata and title spaces the title icons added by
	 * setTitleTags; each is one shared instance reused for every view it lays out.
	 */
	private ViewGroup.MarginLayoutParams lp;
	private ViewGroup.MarginLayoutParams title;

	private TextView tv_investment_scheme;

	private View headerView;
	private MyListView ls_results;
	private RDResultAdapter rsAdpter;

	private TextView tv_popup;
	private PopupWindow pop;
	/**
	 * Name of the title whose icon was last long-pressed; its length also sets how far left the
	 * popup opens.
	 */
	private String content = "";
	private View pop_view = null;
	// 任务结果
	private LinearLayout ll_task_result, ll_task_result1, ll_task_result2, ll_two;
	private TextView tv_most_name, tv_money1;
	private TextView tv_view_more;
	// 悬赏物品
	private RewardMaterialBean reward_material = null;
	// 是否是自己
	private boolean isoneself = false;
	// 任务方案列表
	private ReplyAdapter rpAdapter;

	/**
	 * Server status 0 to 4, which picks the branch in setViewData and, together with isoneself,
	 * the vote request sent from mHandler.
	 */
	private int task_item_status = 0;
	private String task_title = "";
	private String task_content = "";
	private String share_url = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_singletask1_detail);
		rigiterBroadcast();
		// Must be created before init(), because with flag 0 init() calls update(), which sends
		// its request through httpResult.
		httpResult = new HttpResult(mContext, mHandler, "加载中...");
		init();
	}

	@Override
	protected void init() {
		// The plan list stays hidden until setViewData has data to show.
		ls_programmes.setVisibility(View.GONE);
		tv_task_more.setVisibility(View.VISIBLE);
		task_sn = getIntent().getStringExtra("task_sn");
		flag = getIntent().getIntExtra("flag", 0);
		// 标签
		lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = 40;
		lp.rightMargin = 0;
		lp.topMargin = 5;
		lp.bottomMargin = 5;
		// Title
		title = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		title.leftMargin = 0;
		title.rightMargin = 0;
		title.topMargin = 2;
		title.bottomMargin = 2;
		initPullListView(ls_programmes);
		// 加载竞投适配器
		rpAdapter = new ReplyAdapter(mContext, 2, mHandler);
		ls_programmes.setAdapter(rpAdapter);
		// The header and popup are built before any data is set, since setViewData fills their
		// views; with flag 1 it runs immediately below.
		initHeaderView();
		initPopView();
		if (flag == 0) {
			update();
		} else if (flag == 1) {
			TaskDetailMapBean taskDetail = (TaskDetailMapBean) getIntent().getSerializableExtra("taskDetail");
			setViewData(taskDetail);
		}
	}

	@SuppressLint("InflateParams")
	public void initPopView() {
		// Popup shown by long-pressing a title icon; content is still empty on first build, so no
		// text is set yet.
		pop_view = LayoutInflater.from(mContext).inflate(R.layout.view_popup, null);
		tv_popup = (TextView) pop_view.findViewById(R.id.tv_popup);
		if (!StringUtil.isEmpty(content)) {
			tv_popup.setText(content);
		}
		pop_view.setFocusableInTouchMode(true);
		// A focusable popup with a background drawable can be dismissed by touching outside it;
		// the focus listener below also closes it once it loses focus.
		pop = new PopupWindow(pop_view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.getContentView().setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					pop.dismiss();
				}
			}
		});
		pop.setFocusable(true);// 使PopupWindow获取焦点
	}

	private void dismissPop() {
		if (pop != null) {
			pop.dismiss();
		}
	}

	private void initHeaderView() {
		// Inflated once and kept; setViewData removes it and adds it again on every load, so the
		// list never holds two copies.
		headerView = LayoutInflater.from(mContext).inflate(R.layout.task_detail_part, null);
		// 方案发布人
		user_head_image = (RoundImageView) headerView.findViewById(R.id.user_head_image);
		tv_username = (TextView) headerView.findViewById(R.id.tv_username);
		tv_sex = (ImageView) headerView.findViewById(R.id.tv_sex);
		img_label = (ImageView) headerView.findViewById(R.id.img_label);
		fl_titles = (MyFlowLayout) headerView.findViewById(R.id.fl_titles);
		ll_count_down = (LinearLayout) headerView.findViewById(R.id.ll_count_down);
		task_time = (CustomDigitalClock) headerView.findViewById(R.id.task_time);
		// 悬赏与投票金额
		tv_price1 = (TextView) headerView.findViewById(R.id.tv_price1);
		tv_price2 = (TextView) headerView.findViewById(R.id.tv_price2);
		// 任务内容介绍
		tv_title = (MyTextView1) headerView.findViewById(R.id.tv_title);
		gv_task_images = (MyGridView) headerView.findViewById(R.id.gv_task_images);
		tv_content = (MyTextView1) headerView.findViewById(R.id.tv_content);
		clv_mylabel = (MyFlowLayout) headerView.findViewById(R.id.clv_mylabel);
		// 统计
		tv_vote_count = (TextView) headerView.findViewById(R.id.tv_vote_count);
		tv_discuss_count = (TextView) headerView.findViewById(R.id.tv_discuss_count);
		ll_share = (LinearLayout) headerView.findViewById(R.id.ll_share);
		// 提供方案
		tv_investment_scheme = (TextView) headerView.findViewById(R.id.tv_investment_scheme);
		// 展示中奖结果
		iv_arrow = (ImageView) headerView.findViewById(R.id.iv_arrow);

		tv_view_more = (TextView) headerView.findViewById(R.id.tv_view_more);

		ll_show_result = (LinearLayout) headerView.findViewById(R.id.ll_show_result);
		ll_task_result = (LinearLayout) headerView.findViewById(R.id.ll_task_result);
		ll_task_result1 = (LinearLayout) headerView.findViewById(R.id.ll_task_result1);
		ll_task_result2 = (LinearLayout) headerView.findViewById(R.id.ll_task_result2);
		// 中奖人
		tv_most_name = (TextView) headerView.findViewById(R.id.tv_most_name);
		tv_money1 = (TextView) headerView.findViewById(R.id.tv_money1);
		// 投票结果
		ls_results = (MyListView) headerView.findViewById(R.id.ls_results);
		ll_two = (LinearLayout) headerView.findViewById(R.id.ll_two);
		// Header views route their clicks to onClick rather than to mOnClick.
		ll_show_result.setOnClickListener(this);
		rsAdpter = new RDResultAdapter(mContext);
		ls_results.setAdapter(rsAdpter);

		tv_investment_scheme.setOnClickListener(this);
		tv_view_more.setOnClickListener(this);
		ll_share.setOnClickListener(this);
	}

	/**
	 * @Title: mOnClick
	 * @Description: 点击事件
	 * @param v
	 * @return void
	 */
	public void mOnClick(View v) {
		// 防止双击操作
		if (NoDoubleClickUtils.isDoubleClick()) {
			// A tap that follows the previous one too closely is dropped, so the back, share and
			// report actions cannot run twice.
			return;
		}
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.fl_right:
			// The share dialog gets the title, introduction and link that setViewData stored;
			// before data arrives these are empty strings.
			startActivity(new Intent(this, BottomDialogActivity.class).putExtra("type", 0).putExtra("task_id", task_id).putExtra("share_url", share_url).putExtra("shareTitle", task_title)
					.putExtra("shareText", task_content).putExtra("task_sn", task_sn).putExtra("task_item_index", "0").putExtra("pageNumber", "0"));
			break;
		case R.id.tv_head_right:// 任务举报
			startActivity(new Intent(this, ReportActivity.class).putExtra("type", "taskdetial").putExtra("task_id", task_id));
			break;
		}
	}

	/**
	 * @Title: setViewData
	 * @Description: 设置任务数据
	 * @param taskDetail
	 * @return void
	 */
	@SuppressLint("InflateParams")
	public void setViewData(final TaskDetailMapBean taskDetail) {
		// Data is present, so the plan list can be shown.
		ls_programmes.setVisibility(View.VISIBLE);
		// 任务ID
		task_id = taskDetail.getTask_id();
		// 任务大标题
		tv_activity_title.setText(taskDetail.getTask_category_name());
		// 设置与服务器的时间差
		MyConstant.time_difference = taskDetail.getTask_item().getCurrent_time() - System.currentTimeMillis();
		// 毫秒
		if (Math.abs(MyConstant.time_difference.longValue()) < 2000) {
			MyConstant.time_difference = 0l;
		}
		share_url = taskDetail.getShare_url();
		task_title = taskDetail.getTask_item().getName();
		task_content = taskDetail.getTask_item().getIntroduction();

		// With no member map, the publisher block is skipped and its views keep whatever they
		// showed before.
		if (taskDetail.getMemberMap() != null) {
			// 设置任务发起人信息
			ImageManagerUtil.displayHead(user_head_image, taskDetail.getMemberMap().getHeadPortrait());
			// 性别
			tv_sex.setVisibility(View.VISIBLE);
			if ("male".equals(taskDetail.getMemberMap().getGender())) {
				tv_sex.setImageResource(R.drawable.man_img);
			} else if ("female".equals(taskDetail.getMemberMap().getGender())) {
				tv_sex.setImageResource(R.drawable.woman_img);
			} else {
				tv_sex.setVisibility(View.GONE);
			}

			// 加载发布人头衔
			if (taskDetail.getMemberMap().getMemberTitleMaps() != null && taskDetail.getMemberMap().getMemberTitleMaps().size() > 0) {
				setTitleTags(fl_titles, taskDetail.getMemberMap().getMemberTitleMaps());
			}
			// 发布人用户名
			tv_username.setText(taskDetail.getMemberMap().getNickname());
			if (taskDetail.getMemberMap().getIs_shareholder()) {
				img_label.setVisibility(View.VISIBLE);
			} else {
				img_label.setVisibility(View.GONE);
			}
		}
		// 设置方案结束倒计时
		task_time.setEndTime(taskDetail.getTask_item().getEnd_time());
		// 设置任务奖品
		if (taskDetail.getTask_item().getIsFree()) {
			// 隐藏价格显示
			tv_price1.setVisibility(View.GONE);
			tv_price2.setVisibility(View.GONE);
		} else {
			// Reward type 0 shows the cash amount, e.g. "50元"; types 1 and 2 show the item name
			// and make tv_price1 open ShowRewardActivity; any other type leaves the price text
			// unchanged.
			if (taskDetail.getTask_item().getReward_type().intValue() == 0) {
				// 现金
				tv_price1.setText(taskDetail.getTask_item().getReward_cash().getAmount() + "元");
			} else if (taskDetail.getTask_item().getReward_type().intValue() == 1 || taskDetail.getTask_item().getReward_type().intValue() == 2) {
				reward_material = taskDetail.getTask_item().getReward_material();
				tv_price1.setOnClickListener(this);
				tv_price1.setText(taskDetail.getTask_item().getReward_material().getName());
			}
			tv_price2.setText(taskDetail.getTask_item().getMax_vote_amount() + "元");
		}
		// 设置任务内容
		tv_title.setText(taskDetail.getTask_item().getName());
		tv_content.setText(taskDetail.getTask_item().getIntroduction());
		// Image keys arrive comma-separated, e.g. "a,b" gives two images; only a string made of
		// commas alone splits into zero parts, and then the raw string is passed as one entry.
		if (!StringUtil.isEmpty(taskDetail.getTask_item().getImage_keys())) {
			String[] values = taskDetail.getTask_item().getImage_keys().split(",");
			ArrayList<String> images = new ArrayList<String>();
			if (values != null && values.length > 0) {
				for (int i = 0; i < values.length; i++) {
					images.add(values[i]);
				}
			} else {
				images.add(taskDetail.getTask_item().getImage_keys());
			}
			MyImageAdapter adapter = new MyImageAdapter(mContext, images, 1, taskDetail.getTask_item().getTask_item_sn());
			gv_task_images.setAdapter(adapter);
		} else {
			gv_task_images.setVisibility(View.GONE);
		}
		// 账号
		if (taskDetail.getMemberMap() != null) {
			username = taskDetail.getMemberMap().getUsername();
		}
		// 任务ID
		task_id = taskDetail.getTask_id();
		task_item_sn = taskDetail.getTask_item().getTask_item_sn();
		if (taskDetail.getTask_item().getTags() != null) {
			setdata(clv_mylabel, taskDetail.getTask_item().getTags());
		}
		// 统计
		tv_vote_count.setText("" + taskDetail.getTask_item().getVote_member_num());
		tv_discuss_count.setText("" + taskDetail.getTask_item().getPlan_num());
		// 加载竞投列表
		if (taskDetail.getTask_item().getPlanMaps() != null && taskDetail.getTask_item().getPlanMaps().size() > 0) {
			ls_programmes.setPullLoadEnable(true);
			ls_programmes.setAdapter(rpAdapter);
			rpAdapter.setIsVote(taskDetail.getTask_item().getIs_vote());
			rpAdapter.setLocalList(taskDetail.getTask_item().getPlanMaps(), true);
		} else {
			// An empty first page shows NoDataAdapter and turns off loading more; an empty later
			// page leaves the list as it is.
			if (pageNumber == 1) {
				ls_programmes.setPullLoadEnable(false);
				NoDataAdapter nodataAdapter = new NoDataAdapter(mContext);
				ls_programmes.setAdapter(nodataAdapter);
			}
		}
		// Removing before adding keeps exactly one header across repeated loads.
		ls_programmes.removeHeaderView(headerView);
		ls_programmes.addHeaderView(headerView);
		user_head_image.setOnClickListener(this);

		task_item_status = taskDetail.getTask_item().getTask_item_status();
		isoneself = taskDetail.getOneSelf();

		// 任务完成情况分析
		if (task_item_status == 0) {
			ll_task_result.setVisibility(View.GONE);
		} else if (task_item_status == 1) {
			ll_count_down.setVisibility(View.VISIBLE);
			ll_task_result.setVisibility(View.GONE);
			if (taskDetail.getTask_item().getIs_votePlan()) {// 已提供方案时禁用提供方案的按钮
				tv_investment_scheme.setClickable(false);
				tv_investment_scheme.setEnabled(false);
				tv_investment_scheme.setBackgroundResource(R.drawable.bg_vote_gray);
			} else {
				tv_investment_scheme.setBackgroundResource(R.drawable.bg_vote);
			}
		} else if (task_item_status == 2) {
			tv_investment_scheme.setVisibility(View.GONE);
			ll_count_down.setVisibility(View.GONE);
			ll_task_result.setVisibility(View.GONE);
			// In status 2 comments are off, and voting is turned off in the plan list only when
			// the task belongs to the current user.
			rpAdapter.setIsComment(false);
			if (isoneself) {
				rpAdapter.setIsVote(false);
			} else {
				rpAdapter.setIsVote(true);
			}
		} else if (task_item_status == 3) {// 结束
			ll_count_down.setVisibility(View.GONE);
			tv_investment_scheme.setVisibility(View.GONE);
			rpAdapter.setIsFinish(true);
			if (taskDetail.getVoteResultMaps() != null) {
				rsAdpter.clear();
				// At most three vote results appear inline; e.g. five results show the first three
				// and reveal "view more", which opens TaskResultActivity, while three or fewer
				// show all and hide the link.
				if (taskDetail.getVoteResultMaps().size() <= 3) {
					rsAdpter.setLocalList(taskDetail.getVoteResultMaps(), true);
					tv_view_more.setVisibility(View.GONE);
				} else {
					rsAdpter.setLocalList(taskDetail.getVoteResultMaps().subList(0, 3), true);
					tv_view_more.setVisibility(View.VISIBLE);
				}
			}
			if (taskDetail.getPlanResultMap() != null) {
				ll_task_result.setVisibility(View.VISIBLE);
				tv_most_name.setText(taskDetail.getPlanResultMap().getNickname());
				// Plan result type 2 shows an amount with "￥", type 3 the remark, type 4 "免费"; any
				// other type leaves the previous text.
				if (taskDetail.getPlanResultMap().getType() == 2) {
					tv_money1.setText("￥" + taskDetail.getPlanResultMap().getAmount());
				} else if (taskDetail.getPlanResultMap().getType() == 3) {
					tv_money1.setText(taskDetail.getPlanResultMap().getRemark());
				} else if (taskDetail.getPlanResultMap().getType() == 4) {
					tv_money1.setText("免费");
				}
			} else {
				ll_task_result.setVisibility(View.GONE);
			}
			if (taskDetail.getTask_item().getIsFree()) {
				rsAdpter.setIsFree(true);
			} else {
				rsAdpter.setIsFree(false);
			}
		} else if (task_item_status == 4) {
			// Status 4 enables voting and disables comments, with the countdown, result block and
			// provide-plan button hidden.
			rpAdapter.setIsVote(true);
			rpAdapter.setIsComment(false);
			ll_task_result.setVisibility(View.GONE);
			ll_count_down.setVisibility(View.GONE);
			tv_investment_scheme.setVisibility(View.GONE);
		}
	}

	/**
	 * @Title: setTitleTags
	 * @Description: 设置头衔
	 * @return void
	 */
	@SuppressLint("InflateParams")
	public void setTitleTags(MyFlowLayout mfl, final List<MemberTitleBean> tags) {
		// Clears the layout first, so every call shows only the titles passed in this time.
		mfl.removeAllViews();
		for (int i = 0; i < tags.size(); i++) {
			// A final copy of the index, so each listener reads its own title.
			final int j = i;
			View view = LayoutInflater.from(mContext).inflate(R.layout.item_for_popup, null);
			ImageView iv_img = (ImageView) view.findViewById(R.id.iv_img);
			ImageManagerUtil.display(iv_img, tags.get(i).getIcon(), R.drawable.chenghao);
			iv_img.setOnLongClickListener(new View.OnLongClickListener() {

				@SuppressLint("RtlHardcoded")
				@Override
				public boolean onLongClick(View v) {
					// A title with no name keeps the last shown name in content, and the popup
					// repeats that text.
					if (!StringUtil.isNull(tags.get(j).getName())) {
						content = tags.get(j).getName();
						tv_popup.setText(content);
					}
					// 获取点击View的坐标
					int[] location = new int[2];
					v.getLocationOnScreen(location);
					// Opens the popup left of and above the icon: icon at (500, 800) with a
					// four-character name gives x = 500 − 60 − 30 = 410 and y = 740. Returning
					// false reports the long press as not consumed.
					pop.showAtLocation(v, Gravity.NO_GRAVITY, location[0] - content.length() * 15 - 30, location[1] - 60);
					pop.update();
					return false;
				}
			});
			mfl.addView(view, title);
		}
	}

	@Override
	protected void update() {
		// A full reload empties the plan list before the detail request goes out.
		super.update();
		if (rpAdapter != null) {// 清除方案列表
			rpAdapter.clear();
		}
		httpResult.view_task_detail(task_sn, "0", pageNumber + "");
	}

	@Override
	protected void loadMore() {
		// Requests the next page without clearing, so the plans already loaded stay in the
		// adapter.
		super.loadMore();
		httpResult.view_task_detail(task_sn, "0", pageNumber + "");
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ReplyAdapter.PLAN_VOTE:// 投票(点击投票图标)
				PlanBean pBean = (PlanBean) msg.obj;
				// On the user's own task in status 2 the vote goes out as member_vote; in every
				// other case it goes out as task_vote. Both replies reload the page when they
				// succeed.
				if (((task_item_status == 2) && isoneself)) {
					httpResult.member_vote(pBean.getPlan_id());
				} else {
					httpResult.task_vote(pBean.getPlan_id());
				}
				break;
			case HttpConstant.VIEW_TASK_DETAIL:// 任务详情
				TaskDetailMapEntity tdEntity = (TaskDetailMapEntity) msg.obj;
				if (tdEntity != null) {
					// isLoad from the base class tells which pull indicator is running and should
					// stop; a null entity leaves it running.
					if (isLoad) {
						ls_programmes.stopLoadMore();
					} else {
						ls_programmes.stopRefresh();
					}
					if (tdEntity.isSuccess()) {
						TaskDetailMapBean taskDetail = tdEntity.getTaskDetailMap();
						setViewData(taskDetail);

					} else {
						AppUtils.showToast(mContext, tdEntity.getError());
					}
				}
				break;
			case HttpConstant.MEMBER_VOTE:// 任务投票
				BaseEntity bsEntity2 = (BaseEntity) msg.obj;
				if (bsEntity2 != null) {
					if (bsEntity2.isSuccess()) {
						update();
					} else {
						AppUtils.showToast(mContext, bsEntity2.getError());
					}
				}
				break;
			case HttpConstant.TASK_PLAN_VOTE:
				BaseEntity bsEntity1 = (BaseEntity) msg.obj;
				if (bsEntity1 != null) {
					if (bsEntity1.isSuccess()) {
						update();
					} else {
						AppUtils.showToast(mContext, bsEntity1.getError());
					}
				}
				break;
			}
		};
	};
	private ImageView iv_arrow;

	/**
	 * Rebuilds the tag labels from scratch, one inflated label per tag, all spaced by lp.
	 */
	public void setdata(MyFlowLayout mfl, ArrayList<TagBean> labels) {
		mfl.removeAllViews();
		for (int i = 0; i < labels.size(); i++) {
			View view = LayoutInflater.from(mContext).inflate(R.layout.item_for_lables, null);
			TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
			tv_name.setText(labels.get(i).getName());
			mfl.addView(view, lp);
		}
	}

	@Override
	public void onClick(View v) {
		// Handles clicks on header views; the list fields it sends are the ones setViewData last
		// stored.
		switch (v.getId()) {
		case R.id.user_head_image: // 发布人主页
			Intent intent = new Intent(mContext, UserInfoActivity.class);
			intent.putExtra("username", username);
			startActivity(intent);
			break;
		case R.id.tv_price1:// 查看悬赏实物
			// reward_material is set only for reward types 1 and 2, the only case in which
			// tv_price1 gets this listener.
			startActivity(new Intent(mContext, ShowRewardActivity.class).putExtra("type", 1).putExtra("reward", reward_material));
			break;
		case R.id.ll_share:// 任务分享
			startActivity(new Intent(mContext, ShareActivity.class).putExtra("type", 2).putExtra("shareTitle", task_title).putExtra("shareText", task_content).putExtra("share_url", share_url)
					.putExtra("task_sn", task_sn).putExtra("task_item_index", "0").putExtra("pageNumber", "0"));
			break;
		case R.id.tv_view_more:// 查看更多中奖人
			intent = new Intent(mContext, TaskResultActivity.class);
			intent.putExtra("task_item_sn", task_item_sn);
			startActivity(intent);
			break;

		case R.id.tv_investment_scheme:// 跳转到竞投界面，填写竞投信息
			intent = new Intent(mContext, ProvideSchemeActivity.class);
			intent.putExtra("taskItem_sn", task_item_sn);
			startActivity(intent);
			break;
		case R.id.ll_show_result:
			// Collapses or expands the vote result area and flips the arrow to match.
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

		}
	}

	/**
	 * Listens for "update_task_detial" so that other screens can ask this one to reload; on
	 * Android 13 and above the receiver is registered as not exported, so only broadcasts from
	 * inside the app reach it.
	 */
	private void rigiterBroadcast() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.setPriority(1000);
		filter.addAction("update_task_detial");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			mContext.registerReceiver(myReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			mContext.registerReceiver(myReceiver, filter);
		}
	}

	@Override
	protected void onDestroy() {
		// The receiver is removed before the base teardown runs, so it cannot call update() on a
		// destroyed activity.
		if (myReceiver != null)
			unregisterReceiver(myReceiver);
		super.onDestroy();
	}

	private MyReceiver myReceiver = null;

	private class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Repeats the same reload as pull-to-refresh, clearing the plans and requesting the
			// detail again.
			if ("update_task_detial".equals(intent.getAction())) {
				Singletask1DetailActivity.this.update();
			}
		}
	}

}
