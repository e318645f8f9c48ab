/*
 * Shows an existing task item for review and editing, and saves it after checking it against fresh
 * server data. onCreate registers a broadcast receiver and starts a view_task_item request, and
 * the reply is routed through mHandler into setViewData, which fills the fields, labels, images,
 * plans and reward. Pressing save sets isFinish and repeats the same request, so the next reply
 * goes to isSureToPay instead. isSureToPay either sends the free settings or closes the flow.
 * Sub-screens for labels, plans and rewards report back through onActivityResult or the receiver,
 * and usually trigger another reload. A layout-change listener on the root view detects the soft
 * keyboard, hides the save button while it is open, and pushes the edited amount to the server
 * when it closes.
 */
package com.fenbevex.admireworld.activity;

import android.annotation.SuppressLint;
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
import com.fenbevex.admireworld.bean.PlanBean;
import com.fenbevex.admireworld.bean.TagBean;
import com.fenbevex.admireworld.entity.BaseEntity;
import com.fenbevex.admireworld.entity.RewardEntity;
import com.fenbevex.admireworld.entity.TaskItemDetailEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;
import com.fenbevex.admireworld.utils.NoDoubleClickUtils;
import com.fenbevex.admireworld.utils.StringUtil;
import com.fenbevex.admireworld.view.EditPlanView;
import com.fenbevex.admireworld.view.MyFlowLayout;
import com.fenbevex.admireworld.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnLayoutChangeListener so the activity itself can be attached to activityRootView in
 * onResume and watch for keyboard-driven height changes.
 */
public class EditTaskActivity1 extends MyBaseActivity implements View.OnLayoutChangeListener {
	@AbIocView(id = R.id.et_title)
	private EditText et_title;
	@AbIocView(id = R.id.et_content)
	private EditText et_content;
	@AbIocView(id = R.id.tv_head_right)
	private TextView tv_head_right;
	@AbIocView(id = R.id.gv_add_image)
	private MyGridView gv_add_image;
	@AbIocView(id = R.id.ll_images)
	private LinearLayout ll_images;
	@AbIocView(id = R.id.ll_programmes)
	private LinearLayout ll_programmes;
	@AbIocView(click = "mOnClick", id = R.id.ll_add_view1)
	private LinearLayout ll_add_view1;
	@AbIocView(id = R.id.rl_programmes)
	private RelativeLayout rl_programmes;
	@AbIocView(click = "mOnClick", id = R.id.tv_task_edit)
	private TextView tv_task_edit;
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(click = "mOnClick", id = R.id.rl_reward_type)
	private RelativeLayout rl_reward_type;
	@AbIocView(id = R.id.tv_reward_type)
	private TextView tv_reward_type;
	@AbIocView(click = "mOnClick", id = R.id.ll_add_view2)
	private LinearLayout ll_add_view2;
	@AbIocView(id = R.id.clv_mylabel)
	private MyFlowLayout clv_mylabel;
	@AbIocView(click = "mOnClick", id = R.id.rl_industry)
	private RelativeLayout rl_industry;
	@AbIocView(id = R.id.tv_industry)
	private TextView tv_industry;
	@AbIocView(click = "mOnClick", id = R.id.bt_next)
	private Button bt_next;
	@AbIocView(click = "mOnClick", id = R.id.rl_select_interest)
	private RelativeLayout rl_select_interest;
	@AbIocView(id = R.id.tv_interest)
	private TextView tv_interest;
	@AbIocView(id = R.id.ll_num_limit1)
	private LinearLayout ll_num_limit1;
	@AbIocView(id = R.id.ll_num_limit2)
	private LinearLayout ll_num_limit2;
	@AbIocView(id = R.id.tv_zishu1)
	private TextView tv_zishu1;
	@AbIocView(id = R.id.tv_zishu2)
	private TextView tv_zishu2;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.ll_publish_next)
	private LinearLayout ll_publish_next;
	@AbIocView(id = R.id.ll_tabel)
	private LinearLayout ll_tabel;
	@AbIocView(id = R.id.et_sum)
	private EditText et_sum;
	@AbIocView(click = "mOnClick", id = R.id.rl_reward_sum)
	private RelativeLayout rl_reward_sum;
	@AbIocView(click = "mOnClick", id = R.id.ll_setfree)
	private LinearLayout ll_setfree;
	@AbIocView(id = R.id.tv_setfree)
	private TextView tv_setfree;
	@AbIocView(id = R.id.et_duration)
	private EditText et_duration;
	@AbIocView(id = R.id.et_persons)
	private EditText et_persons;

	/**
	 * Same string as the action MyReceiver filters on, so broadcasts with this action update the
	 * reward fields below.
	 */
	public static final String SELECT_REWARD = "add_task_item_reward";
	public static final int WHAT_DEL_MSG = 1000;
	private final int SELECT_LABEL = 1;
	private final int ADD_PLAN = 4;
	/**
	 * Local state of the "completely free" switch; it is first taken from the server's is_free
	 * value and then flipped by ll_setfree clicks, but it reaches the server only through
	 * setTaskFree in isSureToPay.
	 */
	private boolean isFree = false;
	private String task_category_name = "";
	private String taskTitle = "";// 标题
	private String taskContent = "";// 内容
	private String taskitem_reward_cash = "";
	private String mostvotes_amount = "";
	/**
	 * 0 means nothing chosen; 1 is cash, 2 is a material reward and 3 is another kind, set either
	 * from the server's "0"/"1"/"2" in setViewData or from the broadcast extra in MyReceiver.
	 */
	private int reward_type = 0;
	private String rName = "";
	private String rIntroduction = "";
	private List<String> rImageList;
	private ImagesAdapter pubishAdapter = null;
	private ArrayList<String> selectedImageLists = new ArrayList<String>();
	private ArrayList<TagBean> mylabels = new ArrayList<TagBean>();
	private String task_sn = "";// 任务编号
	private String model = "";// 类型.是plan还是vote
	/**
	 * Derived from model in setViewData, so it stays 0 until the first task item reply arrives.
	 */
	private int type = 0;// 1：单任务征集方案，2：单任务征集投票
	private MyReceiver mMyReceiver;
	private int screenHeight = 0;// 屏幕高度
	/**
	 * Set to one third of the screen height in onCreate; a bottom-edge change larger than this
	 * counts as the keyboard opening or closing.
	 */
	private int keyHeight = 0; // 软件盘弹起后所占高度阀值
	private View activityRootView;// 包裹整个activity最上层的view
	private String public_time = "";
	private String person_number = "";
	private int isSpecial;
	/**
	 * Set by the save button so that the next VIEW_TASK_ITEM reply runs validation instead of
	 * redrawing; the handler resets it before calling isSureToPay so later reloads render normally
	 * again.
	 */
	private boolean isFinish=false;
	/**
	 * Handles both HTTP replies from httpResult and messages from the EditPlanView rows, which
	 * receive this handler in setPlans; every branch runs on the main thread, so touching views
	 * here is allowed.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case -255:
				EditTaskActivity1.this.finish();
				break;
			// The message object carries the plan id; the delete reply comes back as
			// DELETE_TASK_PLAN and reloads the item.
			case -111:
				String plan_id=(String) msg.obj;
				httpResult.delete_task_plan(plan_id);
				break;
			// On success the earlier publish screen is closed and the same "many_task_add_task"
			// broadcast that the back button sends goes out before finishing; on failure only the
			// server error is shown.
			case 86:
				if (msg != null) {
					BaseEntity bsEntity = (BaseEntity) msg.obj;
					if (bsEntity != null) {
						if (bsEntity.isSuccess()) {
									PublishTaskPrevious.closeActivity();
									sendBroadcast(new Intent(
											"many_task_add_task"));
									finish();
						} else {
							AppUtils.showToast(mContext, bsEntity.getError());
						}
					}
				}
				break;
			// Fills the duration and voter-count fields from the reply to task_amount, which
			// onLayoutChange sends when the keyboard closes.
			case HttpConstant.ADD_TASK_MOSTVOTE_AMOUNT:
				if (msg != null) {
					RewardEntity rEntity = (RewardEntity) msg.obj;
					if (rEntity != null) {
						if (rEntity.isSuccess()) {
							et_duration.setText(rEntity.getReleased_hour());
							et_persons.setText(rEntity.getMax_vote_member_num());
						} else {
							AppUtils.showToast(mContext, rEntity.getError());
						}
					}
				}
				break;
			// The same reply feeds two paths: a save press validates it through isSureToPay, and
			// any other load redraws the screen through setViewData.
			case HttpConstant.VIEW_TASK_ITEM:
				if (msg != null) {
					TaskItemDetailEntity tidEntity = (TaskItemDetailEntity) msg.obj;
					if (tidEntity != null) {
						if (tidEntity != null) {
							if (isFinish) {
								isFinish=false;
								isSureToPay(tidEntity);
							} else {
								setViewData(tidEntity);
							}

						}
					}
				}
				break;

			// After a plan is removed the whole item is fetched again, so the plan list is rebuilt
			// from server data rather than edited in place.
			case HttpConstant.DELETE_TASK_PLAN:
				if (msg != null) {
					BaseEntity bsEntity = (BaseEntity) msg.obj;
					if (bsEntity != null) {
						if (bsEntity.isSuccess()) {
							httpResult.view_task_item(task_item_sn, model);
						} else {
							AppUtils.showToast(mContext, bsEntity.getError());
						}
					}
				}
				break;


			default:
				break;
			}
		};
	};
	private String task_item_sn;
	private String tagIds = "";
	private String newTagNames = "";
	private ViewGroup.MarginLayoutParams lp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publishsingletask1);

		// 获取屏幕的高度
		activityRootView = findViewById(R.id.root_layout);

		// Uses the default display height, so on a 1920-pixel screen keyHeight becomes 640.
		screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
		keyHeight = screenHeight / 3;

		// The receiver must exist before any reload, because its "update_task_plan" handling calls
		// httpResult.
		registerMyReceiver();
		// httpResult has to be built before init, because init immediately requests the task item.
		httpResult = new HttpResult(mContext, mHandler, "加载中...");
		init();
	}

	/**
	 * Puts the screen into edit mode: title and content are read-only, and the free-setting switch
	 * is shown only to system members. It then starts the first load and limits the amount field.
	 */
	@Override
	protected void init() {

		tv_task_edit.setVisibility(View.VISIBLE);
		if (MyConstant.isSystemMember) {
			ll_setfree.setVisibility(View.VISIBLE);
		} else {
			ll_setfree.setVisibility(View.GONE);
		}
		// These three extras identify the item; task_item_sn and model are reused for every later
		// reload.
		task_sn = getIntent().getStringExtra("task_sn");
		task_item_sn = getIntent().getStringExtra("task_item_sn");
		model = getIntent().getStringExtra("model");
		// Shared margin set for every label view added to clv_mylabel by setdata and setLabelData.
		lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = 40;
		lp.rightMargin = 0;
		lp.topMargin = 5;
		lp.bottomMargin = 5;

		et_title.setEnabled(false);
		et_content.setEnabled(false);
		ll_num_limit1.setVisibility(View.GONE);
		ll_num_limit2.setVisibility(View.GONE);
		rl_select_interest.setVisibility(View.GONE);
		rl_industry.setVisibility(View.GONE);

		tv_head_right.setVisibility(View.VISIBLE);
		tv_head_right.setText("版规公告");
		ll_publish_next.setVisibility(View.VISIBLE);
		bt_next.setText("保存");

		httpResult.view_task_item(task_item_sn, model);

		// Limits the amount to two decimal places, while the watcher below caps its size.
		StringUtil.inputDotLimit(mContext, et_sum, 2);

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
				// An amount such as "150000000" is over 100000000, so the field is cleared with a
				// toast; clearing fires this watcher again, but the empty text is skipped. Text
				// that does not parse is ignored.
				if (!StringUtil.isNull(s.toString().trim())) {
					try {
						if (Double.parseDouble(s.toString().trim()) > 100000000) {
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
	 * All click-bound views route here; NoDoubleClickUtils swallows rapid repeat taps so a request
	 * or screen is not started twice.
	 */
	public void mOnClick(final View v) {
		if (!NoDoubleClickUtils.isDoubleClick()) {
			switch (v.getId()) {
			case R.id.bt_next:// 保存
							// Saving does not send the form; it refetches the item and lets the
							// VIEW_TASK_ITEM branch validate the server copy.
							isFinish=true;
							httpResult.view_task_item(
									task_item_sn,
									model);
				break;

			case R.id.iv_back:// 左边返回
				sendBroadcast(new Intent("many_task_add_task"));
				finish();
				break;

			case R.id.tv_task_edit:// 编辑
				// Sends the current title, introduction and image keys with the "task_update" flag
				// so the earlier publish screen opens in update mode.
				Intent intent = new Intent(mContext,
						PublishTaskPrevious.class);
				intent.putExtra("type", type);
				intent.putExtra("title", task_category_name);
				intent.putExtra("task_sn", task_sn);
				intent.putExtra("task_item_sn", task_item_sn);
				intent.putExtra("task_name", taskTitle);
				intent.putExtra("task_introduction", taskContent);
				intent.putExtra("task_images", selectedImageLists);
				intent.putExtra("task_falg", "task_update");
				startActivity(intent);
				break;

			case R.id.ll_add_view1:// 新建
				Intent intent1 = new Intent(mContext,
						EditProgrammeActivity.class);
				intent1.putExtra("task_item_sn", task_item_sn);
				intent1.putExtra("type", 1);
				// A RESULT_OK from the plan editor triggers a reload in onActivityResult under
				// ADD_PLAN.
				startActivityForResult(intent1, ADD_PLAN);
				break;

			case R.id.ll_add_view2:// 标签
				Intent i = new Intent(mContext, SelectLabelActivity.class);
				i.putExtra("mylabels", mylabels);
				i.putExtra("task_item_sn", task_item_sn);
				startActivityForResult(i, SELECT_LABEL);
				break;

			// Mirrors the isFree display logic at the end of setViewData: free mode unlocks
			// duration and voter count and hides the amount row, and for plan tasks it also hides
			// the reward-type row.
			case R.id.ll_setfree:// 完全自由设置点击
				if (isFree) {
					isFree = false;
					et_duration.setEnabled(false);
					et_persons.setEnabled(false);
					tv_setfree.setBackgroundResource(R.drawable.img_ispay);
					rl_reward_sum.setVisibility(View.VISIBLE);
					if (model.equals("plan")) {
						rl_reward_type.setVisibility(View.VISIBLE);
					} 
				} else {
					isFree = true;
					et_duration.setEnabled(true);
					et_persons.setEnabled(true);
					tv_setfree.setBackgroundResource(R.drawable.img_isfree);
					rl_reward_sum.setVisibility(View.GONE);
					if (model.equals("plan")) {
						rl_reward_type.setVisibility(View.GONE);
					}
				}
				break;

			// Started without a result request; reward changes reach this screen only through
			// MyReceiver.
			case R.id.rl_reward_type:
				Intent intent2 = new Intent(mContext,
						SelectRewardTypeActivity.class);
				intent2.putExtra("reward_cash", taskitem_reward_cash);
				intent2.putExtra("task_item_sn", task_item_sn);
				intent2.putExtra("title", task_category_name);
				startActivity(intent2);
				break;

			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Checks run in a fixed order and stop at the first failure: plans for vote tasks, then
	 * labels, then, unless free, the reward type for plan tasks and a max-vote amount of at least
	 * 1. For example, an amount of "0.5" stops at the last check.
	 */
	public void isSureToPay(TaskItemDetailEntity tsItemEntity) {
		if (type == 2
				&& (tsItemEntity.getPlanMaps() == null || tsItemEntity
						.getPlanMaps().size() <= 0)) {
			AppUtils.showToast(mContext, "请添加方案");
		} else if (tsItemEntity.getTags() == null
				|| tsItemEntity.getTags().size() <= 0) {
			AppUtils.showToast(mContext, "请选择标签");
		} else {
			if (!isFree) {
				if (type == 1
						&& StringUtil.isEmpty(tsItemEntity.getReward_type())) {
					AppUtils.showToast(mContext, "请选择最高悬赏方案");
					return;
				} else if (StringUtil
						.isEmpty(tsItemEntity.getMax_vote_amount())) {
					AppUtils.showToast(mContext, "请选择最多票数将获金额");
					return;
				} else if (Double.parseDouble(tsItemEntity.getMax_vote_amount()) < 1) {
					AppUtils.showToast(mContext, "最多票数将获金额不能小于1元");
					return;
				} 
			}
			// Free mode saves only for system members, and only when both duration and voter count
			// are filled in. The setTaskFree reply then finishes through the handler; otherwise
			// the screen closes directly here.
			if (isFree && MyConstant.isSystemMember) {// 系统会员可以调用完全自由
				String day = et_duration.getText().toString().trim();
				String persons = et_persons.getText().toString().trim();
				if(StringUtil.isEmpty(day)){
					AppUtils.showToast(mContext, "请输入最大发布时长");
				}else if(StringUtil.isEmpty(persons)){
					AppUtils.showToast(mContext, "请输入最高投票人数");
				} else {
					httpResult
					.setTaskFree(task_item_sn, day, persons);
				}
			} else {
							PublishTaskPrevious.closeActivity();
							sendBroadcast(new Intent(
									"many_task_add_task"));
							finish();
				
			}
		}

	}

	/**
	 * Rebuilds the whole screen from one server reply and also refreshes the local fields that
	 * later saves and intents read, including task_item_sn from the reply.
	 */
	public void setViewData(final TaskItemDetailEntity tidEntity) {
		taskTitle = tidEntity.getName();
		taskContent = tidEntity.getIntroduction();
		et_title.setText(taskTitle);
		et_content.setText(taskContent);

		task_item_sn = tidEntity.getTask_item_sn();

		if (tidEntity.getTags() != null) {
			mylabels = tidEntity.getTags();
			clv_mylabel.removeAllViews();
			setdata(clv_mylabel, mylabels);
		}

		// The amount is only overwritten when the server has one, so an empty reply keeps the
		// previous mostvotes_amount.
		if(!StringUtil.isEmpty(tidEntity.getMax_vote_amount())){
			mostvotes_amount = tidEntity.getMax_vote_amount();
			et_sum.setText(mostvotes_amount);
		}
		

		selectedImageLists.clear();
		// A key string such as "a,b,c" becomes three grid entries; the list is cleared first so
		// reloads do not duplicate images.
		if (!StringUtil.isEmpty(tidEntity.getImage_keys())) {
			String images[] = tidEntity.getImage_keys().split(",");
			if (images != null && images.length > 0) {
				for (int i = 0; i < images.length; i++) {
					selectedImageLists.add(images[i]);
				}
			} else {
				selectedImageLists.add(tidEntity.getImage_keys());
			}
			ll_images.setVisibility(View.VISIBLE);
			pubishAdapter = new ImagesAdapter(mContext, selectedImageLists,
					taskContent);
			gv_add_image.setAdapter(pubishAdapter);
		} else {
			ll_images.setVisibility(View.GONE);
		}

		// model fixes type: "plan" hides the plan list and maps the server reward code to
		// reward_type, while "vote" hides the reward row and draws the plans.
		if ("plan".equals(model)) {
			type = 1;
			tv_activity_title.setText("单任务征集方案");
			rl_programmes.setVisibility(View.GONE);
			ll_programmes.setVisibility(View.GONE);
			if ("0".equals(tidEntity.getReward_type())) {
				reward_type = 1;
				taskitem_reward_cash = tidEntity.getReward_cash().getAmount();
				tv_reward_type.setText(taskitem_reward_cash);
			} else if ("1".equals(tidEntity.getReward_type())) {
				reward_type = 2;
				rName = tidEntity.getReward_material().getName();
				rIntroduction = tidEntity.getReward_material()
						.getIntroduction();
				tv_reward_type.setText(rName);
			} else if ("2".equals(tidEntity.getReward_type())) {
				reward_type = 3;
				rName = tidEntity.getReward_material().getName();
				rIntroduction = tidEntity.getReward_material()
						.getIntroduction();
				tv_reward_type.setText(rName);
			}

		} else if ("vote".equals(model)) {
			type = 2;
			tv_activity_title.setText("单任务征集投票");
			rl_reward_type.setVisibility(View.GONE);
			if (tidEntity.getPlanMaps() != null
					&& tidEntity.getPlanMaps().size() > 0) {
				setPlans(tidEntity.getPlanMaps());
			}
		}
		if(!StringUtil.isEmpty(tidEntity.getReleased_hour())){
			public_time= tidEntity.getReleased_hour();
			et_duration.setText(public_time);
		}
		if(!StringUtil.isEmpty(tidEntity.getMax_vote_member_num())){
			person_number=tidEntity.getMax_vote_member_num();
			et_persons.setText(person_number);
		}

		// Values other than "0" or "1" leave isFree as it was before this reply.
		if ("0".equals(tidEntity.getIs_free())) {// 0不是完全自由，1 是完全自由
			isFree=false;
		}else if("1".equals(tidEntity.getIs_free())){
			isFree=true;
		}
		if (isFree) {
			et_duration.setEnabled(true);
			et_persons.setEnabled(true);
			tv_setfree.setBackgroundResource(R.drawable.img_isfree);
			rl_reward_sum.setVisibility(View.GONE);
			if("plan".equals(model)){
				rl_reward_type.setVisibility(View.GONE);
			}
		} else {
			et_duration.setEnabled(false);
			et_persons.setEnabled(false);
			tv_setfree.setBackgroundResource(R.drawable.img_ispay);
			rl_reward_sum.setVisibility(View.VISIBLE);
			if("plan".equals(model)){
				rl_reward_type.setVisibility(View.VISIBLE);
			}
		}

	}

	/**
	 * Adds one read-only label view per tag with the shared lp margins; callers clear the layout
	 * first, or labels would pile up across reloads.
	 */
	public void setdata(MyFlowLayout mfl, ArrayList<TagBean> labels) {
		for (int i = 0; i < labels.size(); i++) {
			View view = LayoutInflater.from(mContext).inflate(
					R.layout.item_label, null);
			TextView tv_label_name = (TextView) view
					.findViewById(R.id.tv_label_name);
			TextView tv_delete = (TextView) view.findViewById(R.id.tv_delete);
			tv_delete.setVisibility(View.GONE);

			tv_label_name.setText(labels.get(i).getName());
			mfl.addView(view, lp);
		}
	}

	/**
	 * Each plan row gets mHandler, which is how row actions such as deletion reach the -111
	 * branch.
	 */
	public void setPlans(List<PlanBean> planMaps) {
		ll_programmes.removeAllViews();
		for (final PlanBean pbBean : planMaps) {
			EditPlanView epView = new EditPlanView(mContext, mHandler, pbBean);
			ll_programmes.addView(epView.getView());
		}
	}

	/**
	 * Label choices are drawn straight from the returned extras without a server call, while a new
	 * plan causes a full reload.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case SELECT_LABEL:
			if (resultCode == RESULT_OK) {
				mylabels = (ArrayList<TagBean>) data
						.getSerializableExtra("labels");
				tagIds = data.getStringExtra("tagIds");
				newTagNames = data.getStringExtra("newTagNames");

				clv_mylabel.removeAllViews();
				setLabelData(clv_mylabel, mylabels);
			}
			break;
		case ADD_PLAN:
			if (resultCode == RESULT_OK) {
				httpResult.view_task_item(task_item_sn, model);
			}
			break;

		default:
			break;
		}
	}

	public void setLabelData(MyFlowLayout mfl, ArrayList<TagBean> labels) {
		for (int i = 0; i < labels.size(); i++) {
			View view = LayoutInflater.from(mContext).inflate(
					R.layout.item_label, null);
			TextView tv_label_name = (TextView) view
					.findViewById(R.id.tv_label_name);
			TextView tv_delete = (TextView) view.findViewById(R.id.tv_delete);
			tv_delete.setVisibility(View.GONE);

			tv_label_name.setText(labels.get(i).getName());
			mfl.addView(view, lp);
		}
	}

	/**
	 * On API 33 and above the receiver is registered as not exported, so only broadcasts from this
	 * app reach it; it is unregistered in onDestroy.
	 */
	public void registerMyReceiver() {
		mMyReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addAction("add_task_item_reward");
		filter.addAction("update_task_plan");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(mMyReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(mMyReceiver, filter);
		}
	}

	/**
	 * "add_task_item_reward" updates the locally held reward and its label text, and
	 * "update_task_plan" reloads the item so edited plans are redrawn.
	 */
	public class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if ("add_task_item_reward".equals(intent.getAction())) {
				reward_type = intent.getIntExtra("reward_type", 0);
				if (reward_type == 1) {
					taskitem_reward_cash = intent.getStringExtra("reward_cash");
					tv_reward_type.setText("现金悬赏");
				} else if (reward_type == 2) {
					rName = intent.getStringExtra("name");
					rIntroduction = intent.getStringExtra("introduction");
					rImageList = intent.getStringArrayListExtra("images");
					tv_reward_type.setText("实物悬赏");
				} else if (reward_type == 3) {
					rName = intent.getStringExtra("name");
					rIntroduction = intent.getStringExtra("introduction");
					rImageList = intent.getStringArrayListExtra("images");
					tv_reward_type.setText("其他悬赏");
				}
			} else if ("update_task_plan".equals(intent.getAction())) {
				httpResult.view_task_item(task_item_sn, model);
			}
		}
	}

	@Override
	protected void onDestroy() {
		if (mMyReceiver != null) {
			unregisterReceiver(mMyReceiver);
		}
		super.onDestroy();
	}

	// 监听是不是编辑框显示出来了
	@Override
	public void onLayoutChange(View v, int left, int top, int right,
			int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		// 监听软件盘状态，
		if (oldBottom != 0 && bottom != 0
				&& (oldBottom - bottom > keyHeight)) {
			// 说明此时软件盘打开
			bt_next.setVisibility(View.GONE);
		} else if (oldBottom != 0 && bottom != 0
				&& (bottom - oldBottom > keyHeight)) {
			// 此时软件盘闭合
			bt_next.setVisibility(View.VISIBLE);
			// Runs only when the keyboard closes. For example, if the bottom grows from 1100 to
			// 1920, the change of 820 is more than 640. In paid mode a non-empty amount is stored
			// and sent with the cash reward for cash-rewarded plan tasks, and an empty field is
			// refilled with the last accepted amount.
			if (!isFree) {
				String amount = et_sum.getText().toString().trim();
				if (!StringUtil.isEmpty(amount)) {
					mostvotes_amount = amount;
					if (type == 1 && reward_type == 1
							&& !StringUtil.isEmpty(taskitem_reward_cash)) {
						httpResult.task_amount(task_item_sn, amount,
								taskitem_reward_cash);
					} else {
						httpResult.task_amount(task_item_sn, amount, "");
					}
				} else {
					et_sum.setText(mostvotes_amount);
				}

			}
		}
	}

	/**
	 * The listener is attached in onResume, after activityRootView was looked up in onCreate.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		activityRootView.addOnLayoutChangeListener(this);
	}

}
