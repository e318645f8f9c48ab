/*
 * Shows a single task loaded from the server so the user can review it and then either pay for it
 * or publish it for free. Each load calls task_view, and the handler's TASK_VIEW case sends the
 * reply to setViewData to fill the form. When update_type is 3, set by the next button, it sends
 * the reply to isSureToPay instead, which checks the task and moves on to payment or the free
 * submit. Child screens report back through onActivityResult or through broadcasts caught by
 * MyReceiver, and most of them trigger another task_view. A layout listener on the root view
 * detects the soft keyboard closing and then sends the typed vote amount to the server.
 */
package com.fenbevex.admireworld.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.adapter.ImagesAdapter;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.base.MyConstant;
import com.fenbevex.admireworld.bean.InterestBean;
import com.fenbevex.admireworld.bean.PlanBean;
import com.fenbevex.admireworld.bean.TagBean;
import com.fenbevex.admireworld.bean.TaskBean;
import com.fenbevex.admireworld.bean.TradeBean;
import com.fenbevex.admireworld.entity.BaseEntity;
import com.fenbevex.admireworld.entity.RewardEntity;
import com.fenbevex.admireworld.entity.TasksEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;
import com.fenbevex.admireworld.utils.DialogUtils;
import com.fenbevex.admireworld.utils.NoDoubleClickUtils;
import com.fenbevex.admireworld.utils.StringUtil;
import com.fenbevex.admireworld.view.EditPlanView;
import com.fenbevex.admireworld.view.MyFlowLayout;
import com.fenbevex.admireworld.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnLayoutChangeListener so onLayoutChange can watch the root view's height for the
 * soft keyboard opening and closing; the listener is attached in onResume.
 */
public class PublishSingleTask1 extends MyBaseActivity implements
		View.OnLayoutChangeListener {

	@AbIocView(id = R.id.et_title)
	private EditText et_title;

	@AbIocView(id = R.id.et_content)
	private EditText et_content;

	@AbIocView(id = R.id.clv_mylabel)
	private MyFlowLayout clv_mylabel;

	@AbIocView(id = R.id.gv_add_image)
	private MyGridView gv_add_image; // 显示拍摄的每张图片

	@AbIocView(id = R.id.ll_images)
	private LinearLayout ll_images;

	@AbIocView(id = R.id.ll_publish_next)
	private LinearLayout ll_publish_next;

	@AbIocView(id = R.id.ll_setfree, click = "mOnClick")
	private LinearLayout ll_setfree;

	@AbIocView(id = R.id.tv_head_right, click = "mOnClick")
	private TextView tv_head_right;

	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;

	@AbIocView(id = R.id.bt_next, click = "mOnClick")
	private Button bt_next;

	@AbIocView(id = R.id.rl_programmes)
	private RelativeLayout rl_programmes;

	@AbIocView(id = R.id.ll_add_view1, click = "mOnClick")
	private LinearLayout ll_add_view1;

	@AbIocView(id = R.id.ll_programmes)
	private LinearLayout ll_programmes;

	@AbIocView(id = R.id.ll_add_view2, click = "mOnClick")
	private LinearLayout ll_add_view2;

	@AbIocView(id = R.id.tv_zishu1)
	private TextView tv_zishu1;

	@AbIocView(id = R.id.tv_zishu2)
	private TextView tv_zishu2;

	@AbIocView(id = R.id.ll_num_limit1)
	private LinearLayout ll_num_limit1;

	@AbIocView(id = R.id.ll_num_limit2)
	private LinearLayout ll_num_limit2;

	@AbIocView(id = R.id.et_duration)
	private EditText et_duration;

	@AbIocView(id = R.id.et_persons)
	private EditText et_persons;

	@AbIocView(id = R.id.tv_setfree)
	private TextView tv_setfree;

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;// 标题

	@AbIocView(id = R.id.tv_reward_type)
	private TextView tv_reward_type; // 奖励方案

	@AbIocView(id = R.id.rl_reward_type, click = "mOnClick")
	private RelativeLayout rl_reward_type; // 奖励方案区布局

	@AbIocView(id = R.id.rl_reward_sum, click = "mOnClick")
	private RelativeLayout rl_reward_sum; // 最多投票总悬区

	@AbIocView(id = R.id.ll_tabel)
	private LinearLayout ll_tabel;

	@AbIocView(id = R.id.et_sum)
	private EditText et_sum;// 最多投票总金额输入

	/**
	 * Request codes that onActivityResult dispatches on; the interest and industry pickers are
	 * started with the literals 3 and 2, which equal SELECT_INTEREST and SELECT_TRADE.
	 */
	private final int SELECT_LABEL = 1;

	private final int SELECT_TRADE = 2;

	private final int SELECT_INTEREST = 3;

	private final int ADD_PLAN = 4;

	private String plan_content = "";

	private ArrayList<String> plan_images = new ArrayList<String>();

	private boolean isFree = false; // 是否免费

	/**
	 * Stays 0 until the first setViewData, which maps server model 0 to 1 and model 1 to 2; the
	 * click handlers and validation branch on this value.
	 */
	private int type; // 1红包 2 方案

	private String task_category_name = ""; // 大模式名称

	/** 任务标题 */
	private String taskTitle = "";
	/** 任务内容 */
	private String taskContent = "";

	/**
	 * 悬赏金额
	 */
	private String taskitem_reward_cash = "";
	/**
	 * 投票将获金额
	 */
	private String mostvotes_amount = "";

	/**
	 * Filled either from the server's reward_type ("0", "1", "2" become 1, 2, 3) or from the
	 * reward_type extra of a SELECT_REWARD broadcast.
	 */
	private int reward_type = 0;// 奖品分类 1 现金悬赏, 2 实物悬赏, 3 其他

	// 实物悬赏
	private String rName = "";
	private String rIntroduction = "";
	private List<String> rImageList;

	/**
	 * One layout-params object built in init and shared by every tag view that setdata adds to the
	 * flow layout.
	 */
	private ViewGroup.MarginLayoutParams lp; // tagview借鉴LinearLayout.LayoutParams,tag标签布局

	private ImagesAdapter pubishAdapter; // 显示图片的适配器

	private ArrayList<String> selectedImageLists = new ArrayList<String>(); // 选中的图片集合

	private ArrayList<TagBean> mylabels = new ArrayList<TagBean>();
	// 后台返回的标签集合 bean2

	private String task_item_sn;

	/**
	 * Broadcast action MyReceiver listens for; its extras carry the chosen reward type, cash or
	 * item details.
	 */
	public static final String SELECT_REWARD = "add_task_item_reward";

	private MyReceiver mMyReceiver;

	@AbIocView(id = R.id.rl_industry, click = "mOnClick")
	private RelativeLayout rl_industry; // 选择行业

	@AbIocView(id = R.id.rl_select_interest, click = "mOnClick")
	private RelativeLayout rl_select_interest;// 选择兴趣

	@AbIocView(id = R.id.tv_task_edit, click = "mOnClick")
	private TextView tv_task_edit; // 查看撰写方案

	private String task_sn;

	private int isSpecial; // 0 表示无兴趣、行业标签，1表示有兴趣、行业标签

	/**
	 * Set to 3 only by the next button and cleared when the TASK_VIEW reply arrives, so it marks
	 * only the very next reply for validation.
	 */
	private int update_type; // 3 表示点击下一步后校验

	private String str_interests = ""; // 兴趣：xx,xxx,xxx,

	private String str_trades = ""; // 行业： xx,xxx,xxx,

	@AbIocView(id = R.id.tv_interest)
	private TextView tv_interest;

	@AbIocView(id = R.id.tv_industry)
	private TextView tv_industry;

	private static Activity mActivity = null;

	private String public_time = "";

	private String person_number = "";

	private boolean isEdit = false;

	/**
	 * keyHeight is a third of the screen height; a root-view height change larger than that is
	 * read as the keyboard opening or closing.
	 */
	private int screenHeight = 0;// 屏幕高度

	private int keyHeight = 0; // //判断显示键盘当屏幕高度差超过此，显示键盘的高度

	private View activityRootView;
	private ArrayList<InterestBean> interests;
	private ArrayList<TradeBean> trades;
	public static final int WHAT_DEL_MSG = 1000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publishsingletask1);
		// The static reference lets closeActivity finish this screen from another activity. It
		// points at the last created instance until that instance is destroyed.
		mActivity = this;

		activityRootView = findViewById(R.id.root_layout);
		// 获取屏幕高度
		screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
		// 阀值设置为屏幕高度的1/3
		keyHeight = screenHeight / 3;
		// Registered before any request is sent so that reward and plan broadcasts from child
		// screens are not missed; onDestroy unregisters it.
		registerMyReceiver();

		// Must exist before init runs, because init issues the first task_view request through it.
		httpResult = new HttpResult(mContext, mHandler, "加载中...");
		init();
	}

	@Override
	protected void init() {
		// Only system members see the free/paid toggle, and isSureToPay takes the free path only
		// for them.
		if (MyConstant.isSystemMember) {
			ll_setfree.setVisibility(View.VISIBLE);
		} else {
			// 非系统会员
			ll_setfree.setVisibility(View.GONE);
		}
		ll_num_limit1.setVisibility(View.GONE);
		ll_num_limit2.setVisibility(View.GONE);

		// Finishes any open PublishTaskPrevious screen so that it does not stay on the back stack
		// under this step.
		PublishTaskPrevious.closeActivity();
		// 查看撰写方案
		tv_task_edit.setVisibility(View.VISIBLE);

		task_sn = getIntent().getStringExtra("task_sn");
		isEdit = getIntent().getBooleanExtra("isEdit", false);
		lp = new ViewGroup.MarginLayoutParams(
				ViewGroup.MarginLayoutParams.WRAP_CONTENT,
				ViewGroup.MarginLayoutParams.WRAP_CONTENT);
		lp.leftMargin = 40;
		lp.rightMargin = 0;
		lp.topMargin = 5;
		lp.bottomMargin = 5;

		// Title and content are read-only here; they are changed only on the PublishTaskPrevious
		// screen opened by tv_task_edit.
		et_title.setEnabled(false);
		et_content.setEnabled(false);

		// Paid mode is the default, and setViewData may switch to free mode once the server's
		// is_free value is known.
		bt_next.setText("支付悬赏");

		if (!StringUtil.isNull(MyConstant.rulesNotice)) {
			// 版块公告
			tv_head_right.setVisibility(View.VISIBLE);
			tv_head_right.setText("版块公告");
		} else {
			tv_head_right.setVisibility(View.GONE);
		}
		ll_publish_next.setVisibility(View.VISIBLE);
		// update_type is still 0 at this point, so the reply fills the form through setViewData.
		httpResult.task_view(task_sn);

		// 限制小数点后面的数字
		StringUtil.inputDotLimit(mContext, et_sum, 2);

		// 限制最大金额1亿元
		et_sum.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Example: "100000000.01" is above 1e8, so a toast appears and the field is
				// cleared; "100000000" itself is accepted. Text that fails to parse is ignored by
				// the empty catch.
				if (!StringUtil.isNull(s.toString().trim())) {
					try {
						double dobule = Double.parseDouble(s.toString().trim());
						if (dobule > (100000000d)) {
							AppUtils.showToast(mContext, "超过最大金额限制");
							et_sum.setText("");
						}
					} catch (Exception e) {
					}
				}
			}
		});

	}

	/**
	 * 点击事件
	 */
	@SuppressWarnings("unchecked")
	public void mOnClick(View v) {
		// Taps that NoDoubleClickUtils reports as too quick a repeat do nothing.
		if (!NoDoubleClickUtils.isDoubleClick()) {
			switch (v.getId()) {
			case R.id.iv_back: {

				// A new publish asks for confirmation, and the dialog's confirm comes back as
				// DIALOG_SURE in mHandler, which finishes. An edited task just closes.
				if (!isEdit) {
					DialogUtils
							.showDelGroup(mContext, mHandler, "是否放弃本次发布，如果放弃自动添加到草稿箱。");
				} else {
					finish();
				}
			}
				break;
			case R.id.tv_head_right: {
				startActivity(RulesNoticeActivity.class);
			}
				break;
			case R.id.bt_next: {
				// 下一步
				update_type = 3;
				// Validation fetches fresh server state instead of trusting local fields, so
				// plans, tags and amounts saved by other screens are included.
				httpResult.task_view(task_sn);
			}
				break;
			case R.id.tv_task_edit: {
				// Passes the task's current title, content and image keys with task_falg
				// "task_update" so the earlier step opens in update mode.
				Intent intent = new Intent(mContext,
						PublishTaskPrevious.class);
				intent.putExtra("type", type);
				intent.putExtra("title", task_category_name);
				intent.putExtra("task_sn", task_sn);
				intent.putExtra("task_falg", "task_update");
				intent.putExtra("task_item_sn", task_item_sn);

				intent.putExtra("task_name", taskTitle);
				intent.putExtra("task_introduction", taskContent);
				intent.putExtra("task_images", selectedImageLists);
				startActivity(intent);
			}
				break;
			case R.id.ll_add_view1: // 添加方案
			{
				// The plan editor is started for a result; on RESULT_OK the task is reloaded so
				// the new plan appears.
				Intent add_plan = new Intent(mContext,
						EditProgrammeActivity.class);
				add_plan.putExtra("task_item_sn", task_item_sn);
				add_plan.putExtra("type", 1);
				startActivityForResult(add_plan, ADD_PLAN);
			}

				break;
			case R.id.ll_add_view2:// 添加标签

			{
				// Sends the current tags so the picker can show them; the result returns under
				// SELECT_LABEL.
				Intent intent = new Intent(mContext, SelectLabelActivity.class);
				intent.putExtra("mylabels", mylabels);
				intent.putExtra("task_item_sn", task_item_sn);
				startActivityForResult(intent, SELECT_LABEL);
			}

				break;
			case R.id.ll_setfree: {
				// textview 0:支付悬赏 1：免费
				if (isFree) {
					isFree = false;
					et_duration.setEnabled(false);
					et_persons.setEnabled(false);
					bt_next.setText("支付悬赏");
					tv_setfree.setBackgroundResource(R.drawable.img_ispay);
					rl_reward_sum.setVisibility(View.VISIBLE);
					// The reward-type row exists only in red-packet mode (type 1); in plan mode
					// setViewData hides it.
					if (type == 1) {// 红包才有
						rl_reward_type.setVisibility(View.VISIBLE);
					}
				} else {
					isFree = true;
					et_duration.setEnabled(true);
					et_persons.setEnabled(true);
					tv_setfree.setBackgroundResource(R.drawable.img_isfree);
					bt_next.setText("确定");
					rl_reward_sum.setVisibility(View.GONE);
					if (type == 1) {// 红包才有
						rl_reward_type.setVisibility(View.GONE);
					}
				}
			}

				break;

			case R.id.rl_reward_type: {// 悬赏类型
				// Started without a result; the chosen reward comes back as a SELECT_REWARD
				// broadcast handled by MyReceiver.
				Intent intent = new Intent(mContext,
						SelectRewardTypeActivity.class);
				intent.putExtra("reward_cash", taskitem_reward_cash);
				intent.putExtra("task_item_sn", task_item_sn);
				intent.putExtra("title", task_category_name);
				startActivity(intent);
			}
				break;
			case R.id.rl_select_interest: // 兴趣标签
			{
				Intent intent = new Intent(mContext,
						ChooseInterest.class);
				intent.putExtra("type", 2);
				intent.putExtra("task_sn", task_sn);
				intent.putExtra("interests", interests);
				startActivityForResult(intent, 3);
			}
				break;
			case R.id.rl_industry: // 选择行业
			{

				Intent intent = new Intent(mContext,
						ChooseIndustry.class);
				intent.putExtra("type", 2);
				intent.putExtra("task_sn", task_sn);
				intent.putExtra("trades", trades);
				startActivityForResult(intent, 2);
			}
				break;

			default:
				break;

			}
		}

	}

	/**
	 * 下一页
	 */
	public void isSureToPay(TasksEntity tsEntity) {

		// Checks run in order, and the first one that fails shows its toast and stops. Example: a
		// paid type 1 task that has tags and a reward type but a max_vote_amount of "0.5" stops at
		// the "less than 1 yuan" message.
		TaskBean tBean = tsEntity.getTask_items().get(0);

		/**
		 * 类型 1 单任务-红包 2 单任务-方案。类型是 2 时，方案需要保存至少一个
		 */
		if (type == 2 && (tBean.getPlanMaps() == null
				|| tBean.getPlanMaps().size() <= 0)) {
			// 方案
			AppUtils.showToast(mContext, "请添加方案");
		} else if (tBean.getTags() == null || tBean.getTags().size() <= 0) {
			AppUtils.showToast(mContext, "请选择标签");
		} else if (!isFree && type == 1
				&& StringUtil.isEmpty(tBean.getReward_type())) {
			// 不是免费，是红包模式,需要选择奖品类型 ,不然不能提交
			AppUtils.showToast(mContext, "请选择最高悬赏方案");
		} else if (!isFree && StringUtil.isEmpty(tBean.getMax_vote_amount())) {
			// 需要设置 最多投票总金额
			AppUtils.showToast(mContext, "请选择最多票数将获金额");
		} else if (!isFree && Double.parseDouble(tBean.getMax_vote_amount()) < 1) {
			AppUtils.showToast(mContext, "最多票数将获金额不能小于1元");
		} else if (type == 2 && tBean.getPlanMaps() == null) {
			// 方案
			AppUtils.showToast(mContext, "请添加方案");
		}
		/**
		 * 有兴趣、行业标签时，需要设置兴趣和行业
		 */
		else if (tsEntity.getIsSpecial() == 1
				&& (tsEntity.getInterestMaps() == null || tsEntity
						.getInterestMaps().size() <= 0)) {
			// Interest and industry are required only when the server marks the task isSpecial ==
			// 1.
			AppUtils.showToast(mContext, "请设置参与人所属兴趣");
		} else if (tsEntity.getIsSpecial() == 1
				&& (tsEntity.getTradeMaps() == null || tsEntity.getTradeMaps()
						.size() <= 0)) {
			AppUtils.showToast(mContext, "请设置参与人所属行业");
		} else {
			// The free path also needs system membership; a non-member whose task is free on the
			// server still goes to the payment screen.
			if (isFree && MyConstant.isSystemMember) {
				// 免费
				String day = et_duration.getText().toString().replace("天", "").trim();
				String persons = et_persons.getText().toString().replace("人", "").trim();
				if (StringUtil.isEmpty(day)) {
					AppUtils.showToast(mContext, "请输入最大发布时长");
				} else if (StringUtil.isEmpty(persons)) {
					AppUtils.showToast(mContext, "请输入最高投票人数");
				} else {
					// 提交数据
					httpResult.setTaskFree(task_item_sn, day, persons);
				}
			} else {
				// Extra type 1 tells the payment screen this is a single task.
				Intent intent = new Intent(mContext, PayTaskActivity.class);
				intent.putExtra("task_sn", task_sn);
				intent.putExtra("type", 1); // 1 单任务 2 多任务
				startActivity(intent);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Unlike the back icon, the hardware back key always shows the discard dialog, even when
		// editing.
		DialogUtils.showDelGroup(mContext, mHandler, "是否放弃本次发布，如果放弃自动添加到草稿箱。");
	}

	// 根据后台返回的数据，然后设置界面
	public void setViewData(TasksEntity tsEntity) {

		// Reads only the first task item throughout, so the reply must contain at least one item.
		List<TaskBean> task_items = tsEntity.getTask_items();

		taskTitle = task_items.get(0).getName();
		taskContent = task_items.get(0).getIntroduction();
		et_title.setText(taskTitle);
		et_content.setText(taskContent);

		task_item_sn = task_items.get(0).getTask_item_sn();

		task_category_name = tsEntity.getTask_category_name();

		/**
		 * 0 表示无兴趣，行业标签 1表示有兴趣，行业标签
		 */
		isSpecial = tsEntity.getIsSpecial();

		// 最多票数获取金额
		if (!StringUtil.isEmpty(task_items.get(0).getMax_vote_amount())) {
			// The amount field is overwritten only when the server has a value, so text the user
			// typed survives a refresh that returns none.
			mostvotes_amount = task_items.get(0).getMax_vote_amount();
			et_sum.setText(mostvotes_amount);
		}

		// 判断是否需要选择兴趣和行业
		if (isSpecial == 0) {
			// 不需要选择兴趣和行业
			rl_select_interest.setVisibility(View.GONE);
			rl_industry.setVisibility(View.GONE);
		} else if (isSpecial == 1) {

			// The lists are replaced only when the server returns entries, and the display strings
			// are rebuilt from the new lists.
			if (tsEntity.getInterestMaps() != null
					&& tsEntity.getInterestMaps().size() > 0) {
				interests = tsEntity.getInterestMaps();
				getName1();
			}
			if (tsEntity.getTradeMaps() != null
					&& tsEntity.getTradeMaps().size() > 0) {
				trades = tsEntity.getTradeMaps();
				getName2();
			}

			rl_select_interest.setVisibility(View.VISIBLE);
			rl_industry.setVisibility(View.VISIBLE);
		}

		// 标签
		if (task_items.get(0).getTags() != null) {
			// The flow layout is cleared before setdata adds views, because setdata only appends;
			// without this each refresh would duplicate the tags.
			mylabels = task_items.get(0).getTags();
			clv_mylabel.removeAllViews();
			setdata(clv_mylabel, mylabels);
		}

		if (tsEntity.getModel() == 0) {
			// 红包悬赏模式
			type = 1;
			tv_activity_title.setText("单任务征集方案");
			rl_programmes.setVisibility(View.GONE);
			ll_programmes.setVisibility(View.GONE);

			if (!StringUtil.isEmpty(task_items.get(0).getReward_type())) {
				// Server codes are shifted by one: "0" is cash (1), "1" is a physical item (2) and
				// "2" is other (3). Both 2 and 3 read name and introduction from reward_material.
				if ("0".equals(task_items.get(0).getReward_type())) {
					reward_type = 1;// 奖品分类 1 现金悬赏, 2 实物悬赏
					taskitem_reward_cash = task_items.get(0).getReward_cash()
							.getAmount();
					tv_reward_type.setText(taskitem_reward_cash);
				} else if ("1".equals(task_items.get(0).getReward_type())) {
					reward_type = 2;
					rName = task_items.get(0).getReward_material().getName();
					rIntroduction = task_items.get(0).getReward_material()
							.getIntroduction();
					tv_reward_type.setText(rName);
				} else if ("2".equals(task_items.get(0).getReward_type())) {
					// 悬赏类型设置为其他
					// 其他 reward_material 里面字段
					reward_type = 3;
					rName = task_items.get(0).getReward_material().getName();
					rIntroduction = task_items.get(0).getReward_material()
							.getIntroduction();
					tv_reward_type.setText(rName);
				}
			}

		} else if (tsEntity.getModel() == 1) {
			type = 2;
			// 方案投票模式
			tv_activity_title.setText("单任务征集投票");
			rl_reward_type.setVisibility(View.GONE);

			// 判断有没有添加方案
			if (task_items.get(0).getPlanMaps() != null
					&& task_items.get(0).getPlanMaps().size() > 0) {

				TaskBean tBean = task_items.get(0);
				List<PlanBean> planMaps = tBean.getPlanMaps();
				setPlans(planMaps);
			}
		}
		// The released hours value is shown with a "天" suffix and the member count with "人";
		// isSureToPay strips both again.
		if (!StringUtil.isEmpty(task_items.get(0).getReleased_hour())) {
			public_time = task_items.get(0).getReleased_hour();
			et_duration.setText(public_time + "天");
		}

		if (!StringUtil.isEmpty(task_items.get(0).getMax_vote_member_num())) {
			person_number = task_items.get(0).getMax_vote_member_num();
			et_persons.setText(person_number + "人");
		}

		// Any value other than "0" or "1" leaves isFree as it was before the refresh.
		if ("0".equals(tsEntity.getTask_items().get(0).getIs_free())) {
			// 支付悬赏 定义true为免费
			isFree = false;
		} else if ("1".equals(tsEntity.getTask_items().get(0).getIs_free())) {
			isFree = true;
		}
		// 判断是否免费
		if (isFree) {
			// 免费，需要填写 发布时长和投票最多人数

			et_duration.setEnabled(true);
			et_persons.setEnabled(true);

			bt_next.setText("确定");
			tv_setfree.setBackgroundResource(R.drawable.img_isfree);
			rl_reward_sum.setVisibility(View.GONE);

			if (type == 1) {
				// 红包
				rl_reward_type.setVisibility(View.GONE);
			}
		} else {
			// 不免费,需选择悬赏方案
			// 发布时长和投票最多人数锁定
			et_duration.setEnabled(false);
			et_persons.setEnabled(false);

			bt_next.setText("支付悬赏");
			tv_setfree.setBackgroundResource(R.drawable.img_ispay);
			rl_reward_sum.setVisibility(View.VISIBLE);
			if (type == 1) {
				// 红包
				rl_reward_type.setVisibility(View.VISIBLE);
			}
		}

		// Image keys come as one comma-separated string: "k1,k2" becomes two grid entries. The
		// list is cleared first so a reload does not duplicate them.
		selectedImageLists.clear();
		if (!StringUtil.isEmpty(task_items.get(0).getImage_keys())) {
			String[] images = task_items.get(0).getImage_keys().split(",");

			if (images != null && images.length > 0) {
				for (int i = 0; i < images.length; i++) {
					selectedImageLists.add(images[i]);
				}
			} else {
				selectedImageLists.add(task_items.get(0).getImage_keys());
			}
			ll_images.setVisibility(View.VISIBLE);
			pubishAdapter = new ImagesAdapter(mContext, selectedImageLists,
					taskContent);
			gv_add_image.setAdapter(pubishAdapter);
		} else {
			ll_images.setVisibility(View.GONE);
		}
	}

	/**
	 * 组合后台返回兴趣的名称
	 */
	public void getName1() {
		// Joins the names with "、". Example: A, B, C gives "A、B、C". Index 0 assigns instead of
		// appending, which discards the previous string.
		for (int i = 0; i < interests.size(); i++) {

			if (i == 0) {
				str_interests = interests.get(i).getInterest_name();
			} else {
				str_interests += ("、" + interests.get(i).getInterest_name());
			}
		}

		tv_interest.setText(str_interests);
	}

	/**
	 * 组合后台返回的行业名称
	 */
	public void getName2() {
		// Builds the industry text the same way as getName1, from trades.
		for (int i = 0; i < trades.size(); i++) {

			if (i == 0) {
				str_trades = trades.get(i).getTrade_name();
			} else {
				str_trades += ("、" + trades.get(i).getTrade_name());
			}
		}

		tv_industry.setText(str_trades);
	}

	public void setPlans(List<PlanBean> planMaps) {
		// Rebuilds the plan list from scratch. Each EditPlanView gets mHandler, whose -111 case
		// expects a plan id String and deletes that plan.
		ll_programmes.removeAllViews();

		for (PlanBean pbBean : planMaps) {
			EditPlanView epView = new EditPlanView(mContext, mHandler, pbBean);

			ll_programmes.addView(epView.getView());
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == SELECT_LABEL) {

			if (resultCode == Activity.RESULT_OK) {

				// The returned list replaces mylabels, so the next picker launch starts from this
				// selection.
				mylabels = (ArrayList<TagBean>) data
						.getSerializableExtra("labels");

				tagIds = data.getStringExtra("tagIds");
				newTagNames = data.getStringExtra("newTagNames");

				clv_mylabel.removeAllViews();
				setdata(clv_mylabel, mylabels);

			}

		} else if (requestCode == ADD_PLAN) {
			// A reload with update_type 0 redraws the form, including the new plan list.
			if (resultCode == Activity.RESULT_OK) {

				// 刷新数据
				httpResult.task_view(task_sn);

			}
		} else if (requestCode == SELECT_INTEREST) {
			if (resultCode == Activity.RESULT_OK) {
				interests = (ArrayList<InterestBean>) data
						.getSerializableExtra("interests");

				// "values" is a ready-made display string from the picker and replaces the text
				// built by getName1.
				str_interests = data.getStringExtra("values");
				tv_interest.setText(str_interests);
			}
		} else if (requestCode == SELECT_TRADE) {
			if (resultCode == Activity.RESULT_OK) {
				trades = (ArrayList<TradeBean>) data
						.getSerializableExtra("trades");

				str_trades = data.getStringExtra("values");
				tv_industry.setText(str_trades);
			}
		}

	}

	private String tagIds = "";

	private String newTagNames = "";

	// 把后台返回的标签集合显示在界面
	public void setdata(MyFlowLayout mfl, ArrayList<TagBean> labels) {
		// Appends one inflated tag view per label; callers must clear mfl first. The delete
		// control is hidden because tags are only changed in SelectLabelActivity.
		for (int i = 0; i < labels.size(); i++) {
			View view = LayoutInflater.from(mContext).inflate(
					R.layout.item_label, null);

			TextView tv_label_name = (TextView) view
					.findViewById(R.id.tv_label_name);

			TextView tv_delete = (TextView) view.findViewById(R.id.tv_delete);
			tv_delete.setVisibility(View.GONE);

			tv_label_name.setText(labels.get(i).getName()); // 显示标签

			mfl.addView(view, lp);
		}
	}

	/**
	 * Handles reward selections from SelectRewardTypeActivity and plan updates, which reload the
	 * task.
	 */
	public class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			if (SELECT_REWARD.equals(intent.getAction())) {

				// A missing extra gives 0, which matches no branch, so the label stays the same
				// but the amount check below still runs.
				reward_type = intent.getIntExtra("reward_type", 0);// 1 现金 2 实物
																	// 3其他

				if (reward_type == 1) {
					taskitem_reward_cash = intent.getStringExtra("reward_cash");
					tv_reward_type.setText("现金悬赏");

				} else if (reward_type == 2) {

					rName = intent.getStringExtra("name");
					rIntroduction = intent.getStringExtra("introduction");
					rImageList = intent.getStringArrayListExtra("images");

					tv_reward_type.setText("实物悬赏");

				} else if (reward_type == 3) {

					tv_reward_type.setText("其他悬赏");
				}

				mostvotes_amount = et_sum.getText().toString().trim();

				// The amount is sent only for a red-packet task with a cash reward, a cash value
				// and a non-empty vote amount. Example: type 1, reward_type 1, cash "50", et_sum
				// "10" sends ("10", "50").
				if (!StringUtil.isEmpty(mostvotes_amount)
						&& type == 1
						&& reward_type == 1
						&& !StringUtil.isEmpty(taskitem_reward_cash)) {

					mostvotes_amount = et_sum.getText().toString().trim();
					// 更改最多投票将获金额
					httpResult.task_amount(task_item_sn, mostvotes_amount,
							taskitem_reward_cash);
				}

			} else if ("update_task_plan".equals(intent.getAction())) {
				// 更新数据
				httpResult.task_view(task_sn);
			}

		}
	}

	public void registerMyReceiver() {
		mMyReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		// On API 33 and above the receiver is registered as not exported, so broadcasts from other
		// apps do not reach it.
		filter.setPriority(1000);
		filter.addAction(SELECT_REWARD);
		filter.addAction("update_task_plan");
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(mMyReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(mMyReceiver, filter);
		}
	}

	/**
	 * 键盘变化操作
	 */
	@Override
	public void onLayoutChange(View v, int left, int top, int right,
			int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		// Example with keyHeight 640: bottom going from 1800 to 1000 (800 smaller) means the
		// keyboard opened and the next button hides; the reverse change means it closed. A zero
		// bottom value skips both branches.
		if (oldBottom != 0 && bottom != 0
				&& (oldBottom - bottom) > keyHeight) {
			// 隐藏
			bt_next.setVisibility(View.GONE);
		} else if (oldBottom != 0 && bottom != 0
				&& (bottom - oldBottom) > keyHeight) {
			// 显示
			bt_next.setVisibility(View.VISIBLE);

			// 更改 最多投票金额
			// 非免费
			if (!isFree) {
				// When the keyboard closes in paid mode, a non-empty amount is sent to the server.
				// An empty field is refilled with the last known amount instead.
				String amount = et_sum.getText().toString().trim();
				if (!StringUtil.isEmpty(amount)) {
					mostvotes_amount = amount;
					// 如果是红包 并且是现金悬赏
					if (type == 1 && reward_type == 1
							&& !StringUtil.isEmpty(taskitem_reward_cash)) {
						// 更改任务最大金额
						httpResult.task_amount(task_item_sn, amount,
								taskitem_reward_cash);

					} else {
						// 更改任务最大金额
						httpResult.task_amount(task_item_sn, amount, "");
					}
				} else {
					et_sum.setText(mostvotes_amount);
				}
			}

		}
	}

	@Override
	protected void onDestroy() {
		// Matches registerMyReceiver in onCreate; the receiver must be unregistered before the
		// activity goes away.
		if (mMyReceiver != null) {
			unregisterReceiver(mMyReceiver);
		}
		// Clears the static reference only if it still points to this instance, so a newer
		// instance keeps its own reference.
		if (mActivity == this) {
			mActivity = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The listener is added again on every resume.
		activityRootView.addOnLayoutChangeListener(this);

	}

	/**
	 * Lets other screens finish the most recently created instance; it does nothing if none is
	 * alive.
	 */
	public static void closeActivity() {
		if (mActivity != null) {
			mActivity.finish();
		}
	}

	/**
	 * All network replies and dialog results arrive here on the main thread, with msg.obj holding
	 * the parsed entity.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Confirming the discard dialog closes the screen.
			case DialogUtils.DIALOG_SURE: {
				finish();
			}
			// After a successful free publish, the home page is told to refresh through the
			// "update_homepage" broadcast, and this screen closes.
			case HttpConstant.SET_TASK_FREE: {
				// 提交成功后刷新首页并关闭
				final BaseEntity bsEntity = (BaseEntity) msg.obj;
				if (bsEntity != null) {
					if (bsEntity.isSuccess()) {
						sendBroadcast(new Intent("update_homepage"));
						finish();
					} else {
						AppUtils.showToast(mContext, bsEntity.getError());
					}
				}
			}
				break;
			// Deletes the plan whose id is in msg.obj; the DELETE_TASK_PLAN reply then reloads the
			// task.
			case -111: {
				// 删除方案
				final String plan_id = (String) msg.obj;
				httpResult.delete_task_plan(plan_id);
			}
				break;
			// Reply to task_amount: the server returns the released hours and max voter count that
			// go with the new amount. They are shown without suffixes, which isSureToPay's replace
			// calls tolerate.
			case HttpConstant.ADD_TASK_MOSTVOTE_AMOUNT: {
				// 方案时长、方案人数、参与投票人数
				final RewardEntity rEntity = (RewardEntity) msg.obj;
				if (rEntity != null) {
					if (rEntity.isSuccess()) {

						public_time = rEntity.getReleased_hour() + "";
						person_number = rEntity.getMax_vote_member_num()
								+ "";

						et_duration.setText(rEntity.getReleased_hour());
						et_persons.setText(rEntity.getMax_vote_member_num());

					} else {
						AppUtils.showToast(mContext, rEntity.getError());
					}
				}
			}
				break;
			// A successful delete reloads the task so that setPlans redraws the remaining plans.
			case HttpConstant.DELETE_TASK_PLAN: {
				// 成功后重新获取详情数据
				final BaseEntity baseEntity = (BaseEntity) msg.obj;
				if (baseEntity != null) {
					if (baseEntity.isSuccess()) {
						httpResult.task_view(task_sn);
					} else {
						AppUtils.showToast(mContext, baseEntity.getError());
					}
				}
			}
				break;
			case HttpConstant.TASK_VIEW: {
				// 获取详情数据
				final TasksEntity tsEntity = (TasksEntity) msg.obj;
				// The flag is read and then cleared before the success check, so a failed or null
				// reply also ends the pending next-button check.
				final boolean isSubmitCheck = update_type == 3;
				update_type = 0;
				if (tsEntity != null) {
					if (tsEntity.isSuccess()) {
						// Only the response to a next-button press is routed to isSureToPay.
						// update_type is cleared, so later refreshes after adding a plan or
						// changing the amount redraw the form with setViewData.
						if (isSubmitCheck) {
							isSureToPay(tsEntity);
						} else {
							setViewData(tsEntity);
						}
					} else {
						AppUtils.showToast(mContext, tsEntity.getError());
					}
				}
			}
				break;
			default:
				break;
			}
		}
	};

}
