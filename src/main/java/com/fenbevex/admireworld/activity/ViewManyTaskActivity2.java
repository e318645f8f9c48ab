/*
 * Shows the detail screen for one reward task. The screen is a pull-to-refresh list of submitted
 * plans under a header that holds the countdown, the price, the title, the text, images, tags,
 * counts and a collapsible result box. onCreate builds HttpResult around mHandler, then init reads
 * the task_sn and index extras, wires the plan adapter and the header, and calls update to request
 * the detail. The reply reaches mHandler as VIEW_TASK_DETAIL and is rendered by setViewData, which
 * also caches the status, ownership and share fields that onClick and the vote branch read later.
 * A vote from PlanAdapter2 returns as PLAN_VOTE and is sent as a member vote or a task vote, and a
 * successful vote result reloads the screen through update.
 */
package com.fenbevex.admireworld.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.pullview.AbPullListView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.adapter.MyImageAdapter;
import com.fenbevex.admireworld.adapter.PlanAdapter2;
import com.fenbevex.admireworld.adapter.RDResultAdapter;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.base.MyConstant;
import com.fenbevex.admireworld.bean.PlanBean;
import com.fenbevex.admireworld.bean.TagBean;
import com.fenbevex.admireworld.bean.TaskDetailMapBean;
import com.fenbevex.admireworld.entity.BaseEntity;
import com.fenbevex.admireworld.entity.TaskDetailMapEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;
import com.fenbevex.admireworld.utils.StringUtil;
import com.fenbevex.admireworld.view.CustomDigitalClock;
import com.fenbevex.admireworld.view.MyFlowLayout;
import com.fenbevex.admireworld.view.MyGridView;
import com.fenbevex.admireworld.view.MyListView;
import com.fenbevex.admireworld.view.MyTextView1;

import java.util.ArrayList;

/**
 * 查看悬赏任务详情
 * 
 */
public class ViewManyTaskActivity2 extends MyBaseActivity implements View.OnClickListener {
	@AbIocView(id = R.id.iv_arrow)
	private ImageView	iv_arrow;
	@AbIocView(id = R.id.tv_view_more)
	private TextView	tv_view_more;// 查看更多结果
	@AbIocView(id = R.id.ls_programmes)
	private AbPullListView	ls_programmes;// 查看多条任务(悬赏)的列表
	private View	headerView;
	private LinearLayout ll_count_down;
	private CustomDigitalClock	task_time;// 倒计时控件
	private TextView tv_price1,tv_price2;//投资总额，给猎头的钱
	private MyTextView1	tv_title,tv_content;// 任务标题、任务内容
	private MyGridView	gv_task_images;// 任务相关图片
	private MyFlowLayout clv_mylabel;//任务标签
	private TextView tv_vote_count,tv_discuss_count,tv_investment_scheme;//投资数、方案数、方案标题
	private LinearLayout ll_discuss, ll_share, ll_show_result;// 查看更多评论、分享、显示结果列表按钮
	private LinearLayout ll_task_result,ll_two,ll_task_result1, ll_task_result2;//结果列表、全显示ll、其中某个gone
	private TextView tv_most_name, tv_money1;//最高投资者、其投资额
	private MyListView	ls_results;// 投资者列表,用于任务结束时显示
	/**
	 * Tracks whether ll_two is expanded. It starts true and is flipped by each ll_show_result tap
	 * in onClick.
	 */
	private Boolean isShow = true;// 是否显示竞投结果列表
	/**
	 * One set of margin params is shared by every tag view that setdata adds. It is built in init,
	 * so setdata depends on init having run first.
	 */
	private ViewGroup.MarginLayoutParams lp;// 用于显示标签
	private String	task_sn	= "";	// 任务编号
	private String task_id = "";//任务主编号
	/**
	 * Sent as a string with every detail request and passed on to the share screen. It is 0 when
	 * the index extra is missing.
	 */
	private int task_item_index=0;//查看任务的类别编号
	private String username="";//任务主账户名
	private String content="";//分享内容
	/**
	 * task_status, isoneself and task_item_status are cached by setViewData. The PLAN_VOTE branch
	 * reads the last two to choose which vote request to send.
	 */
	private int task_status=0;//任务状态
	private boolean isoneself = false;//是否自己的任务
	private int task_item_status = 0;//悬赏状态
	private RDResultAdapter rsAdpter;// 竞投结果列表的适配器
	private PlanAdapter2 pAdapter;// 竞投列表的适配器
	/**
	 * Filled by setViewData and only read when the share button launches ShareActivity.
	 */
	private String task_title="",task_content="",share_url="";//分享的标题、内容和地址
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_manytaskdetails);
		httpResult = new HttpResult(mContext, mHandler, "加载中...");
		init();
	}

	/**
	 * 初始化
	 */
	@Override
	protected void init() {
		// The list stays hidden until a successful detail reply reaches setViewData, so the empty
		// header does not show while loading or after a failed reply.
		ls_programmes.setVisibility(View.GONE);
		task_sn = getIntent().getStringExtra("task_sn");// 任务编号，从之前页面传过来
		task_item_index = getIntent().getIntExtra("index", 0);// 任务类别编号，从之前页面传过来，默认是0
		// Tags get a 10px left gap and 5px above and below, so rows in the flow layout stay apart.
		lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = 10;
		lp.rightMargin = 0;
		lp.topMargin = 5;
		lp.bottomMargin = 5;
		initPullListView(ls_programmes);
		// mHandler is handed to the adapter so it can post back to this activity. Its PLAN_VOTE
		// messages carry a PlanBean and are handled below.
		pAdapter = new PlanAdapter2(mContext, 2, mHandler);// 竞投列表的适配器,悬赏的
		ls_programmes.setAdapter(pAdapter);
		// The header views must exist before update sends the request, because setViewData writes
		// into them when the reply arrives.
		initHeaderView();//初始化头文件
		update();
	}

	/**
	 * 悬赏的头文件布局
	 */
	@SuppressLint("InflateParams")
	private void initHeaderView() {
		// Inflated without a parent because it is attached to ls_programmes as a list header
		// further down.
		headerView = LayoutInflater.from(mContext).inflate(
				R.layout.task_detail_part2, null);
		ll_count_down = (LinearLayout)headerView.findViewById(R.id.ll_count_down);//显示倒计时的ll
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
		tv_discuss_count = (TextView) headerView //方案数
				.findViewById(R.id.tv_discuss_count);
		tv_investment_scheme = (TextView) headerView // 方案标题
				.findViewById(R.id.tv_investment_scheme);
		ll_discuss = (LinearLayout) headerView.findViewById(R.id.ll_discuss);//评论
		ll_share = (LinearLayout) headerView.findViewById(R.id.ll_share);// 分享
		ll_show_result = (LinearLayout) headerView
				.findViewById(R.id.ll_show_result);//点击显示结果那个框框，放头文件
		ll_task_result = (LinearLayout) headerView.findViewById(R.id.ll_task_result);//结果列表
		ll_task_result1 = (LinearLayout) headerView.findViewById(R.id.ll_task_result1);//结果列表gone了才显示这个进行中
		ll_task_result2 = (LinearLayout) headerView.findViewById(R.id.ll_task_result2);//结果列表显示之后，显示这个
		tv_most_name = (TextView) headerView.findViewById(R.id.tv_most_name);
		tv_money1 = (TextView) headerView.findViewById(R.id.tv_money1);
		ls_results = (MyListView) headerView.findViewById(R.id.ls_results);
		// Rebinds the annotated fields to the views inside the header, since onClick and
		// setViewData change those header views.
		iv_arrow = (ImageView) headerView.findViewById(R.id.iv_arrow);
		tv_view_more = (TextView) headerView.findViewById(R.id.tv_view_more);
		ll_two = (LinearLayout) headerView.findViewById(R.id.ll_two);//点击show的gone
		
		tv_investment_scheme.setVisibility(View.GONE);//不显示方案标题
		tv_price1.setVisibility(View.GONE);//不显示投资总额
		
		ll_share.setOnClickListener(this);// 分享
		ll_show_result.setOnClickListener(this);//显示竞投结果列表
		ls_programmes.addHeaderView(headerView);//把头文件加上

		rsAdpter = new RDResultAdapter(mContext);// 竞投结果列表的适配器
		ls_results.setAdapter(rsAdpter);

	}

	/**
	 * 设置数据
	 */
	public void setViewData(TaskDetailMapBean taskDetail) {
		// Runs on every successful detail reply, including load-more replies, so each reply
		// redraws the whole header from scratch.
		ls_programmes.setVisibility(View.VISIBLE);
		// Server time minus device time is kept in a global field. For example, a server time of
		// 1,000,005,000 against a device time of 1,000,000,000 gives 5000 ms. Any gap under 2000
		// ms either way is then snapped to 0.
		MyConstant.time_difference = taskDetail.getTask_item().getCurrent_time()
				- System.currentTimeMillis();
		if (Math.abs(MyConstant.time_difference) < 2000) {
			MyConstant.time_difference = (long) 0;
		}
		share_url = taskDetail.getShare_url();
		task_title = taskDetail.getTask_item().getName();
		task_content = taskDetail.getTask_item().getIntroduction();
		// Without a member map, username keeps its previous value, which is "" on the first load.
		if (taskDetail.getMemberMap() != null) {
			username = taskDetail.getMemberMap().getUsername();
		}
		task_id = taskDetail.getTask_id();
		task_time.setEndTime(taskDetail.getTask_item().getEnd_time());// 设置倒计时
		// Free tasks hide the reward price. Otherwise the maximum vote amount gets the 元 suffix,
		// so 500 becomes "500元".
		if (taskDetail.getTask_item().getIsFree()){
			tv_price2.setVisibility(View.GONE);
		}else
			tv_price2.setText(taskDetail.getTask_item().getMax_vote_amount()+"元");
		tv_title.setText(taskDetail.getTask_item().getName());//悬赏标题
		tv_content.setText(taskDetail.getTask_item().getIntroduction());//悬赏内容
		// Image keys arrive as one comma-separated string. "a,b,c" yields three grid entries, and
		// an empty string hides the grid.
		if (!StringUtil.isEmpty(taskDetail.getTask_item().getImage_keys())) {
			String[] values = taskDetail.getTask_item().getImage_keys()
					.split(",");// 将图像字符串分割
			ArrayList<String> images = new ArrayList<String>();
			for (int i = 0; i < values.length; i++) {
				images.add(values[i]);
			}
			MyImageAdapter adapter = new MyImageAdapter(mContext, images, 1,taskDetail.getTask_item().getTask_item_sn());
			gv_task_images.setAdapter(adapter);// 显示图片列表
		} else
			gv_task_images.setVisibility(View.GONE);// 隐藏图片列表
		// setdata clears the layout first, so a reload replaces the tags instead of adding
		// duplicates.
		setdata(clv_mylabel, taskDetail.getTask_item().getTags());// 设置投资标签

		tv_vote_count.setText("" + taskDetail.getTask_item().getVote_member_num());// 投资人数
		tv_discuss_count.setText(""
				+ taskDetail.getTask_item().getPlan_num());// 方案数量

		// A null or empty plan list leaves the adapter untouched. update already cleared the
		// adapter before a refresh request.
		if (taskDetail.getTask_item().getPlanMaps() != null
				&& taskDetail.getTask_item().getPlanMaps().size() > 0) {
			
			pAdapter.setIsVote(taskDetail.getTask_item().getIs_vote());//是否投过悬赏，投过就不能再投了
			pAdapter.setLocalList(taskDetail.getTask_item().getPlanMaps(), true);//显示方案列表
		}
		task_status = taskDetail.getTask_status();//任务状态
		task_item_status = taskDetail.getTask_item().getTask_item_status();
		isoneself = taskDetail.getOneSelf();
		// Status 0 only hides the result box. Status 1 shows the countdown. Status 2 hides it and
		// either reopens voting for the owner or marks voting finished for others. Status 3 shows
		// results only when task_status is 3 or 5. Status 4 marks the plans as already voted. Any
		// other value changes none of these views.
		if (taskDetail.getTask_item().getTask_item_status() == 0) {
			ll_task_result.setVisibility(View.GONE);// 隐藏显示结果列表的那个框
		}else if (taskDetail.getTask_item().getTask_item_status() == 1) {
			ll_count_down.setVisibility(View.VISIBLE);// 显示倒计时
			ll_task_result.setVisibility(View.GONE);// 隐藏显示结果列表的那个框
		} else if (taskDetail.getTask_item().getTask_item_status() == 2) {
			ll_count_down.setVisibility(View.GONE);
			ll_task_result.setVisibility(View.GONE);// 隐藏显示结果列表的那个框
			// An owner at status 2 gets voting re-enabled, and the PLAN_VOTE branch then sends
			// member_vote instead of task_vote.
			if(isoneself)
				pAdapter.setIsVote(false);
			else
				pAdapter.setIsFinish(true);
		} else if (taskDetail.getTask_item().getTask_item_status() == 3) {
			ll_count_down.setVisibility(View.GONE);
			if(task_status == 3||task_status == 5){
				pAdapter.setIsFinish(true);//不能投票
				ll_task_result.setVisibility(View.VISIBLE);
				ll_task_result1.setVisibility(View.GONE);
				if (taskDetail.getVoteResultMaps() != null) {
					rsAdpter.clear();
					// At most three results are shown inline. With five results, subList(0, 3)
					// shows the first three and reveals tv_view_more. With three or fewer, all are
					// shown and the link is hidden.
					if (taskDetail.getVoteResultMaps().size() <= 3) {
						rsAdpter.setLocalList(taskDetail.getVoteResultMaps(),
								true);
						tv_view_more.setVisibility(View.GONE);
					} else {
						rsAdpter.setLocalList(taskDetail.getVoteResultMaps()
								.subList(0, 3), true);
						tv_view_more.setVisibility(View.VISIBLE);
					}
				}
				// Lets the result adapter know whether the task is free.
				if(taskDetail.getTask_item().getIsFree()){
					rsAdpter.setIsFree(true);
				}else
					rsAdpter.setIsFree(false);
			}else
				ll_task_result.setVisibility(View.GONE);// 隐藏显示结果列表的那个框
		}else if (taskDetail.getTask_item().getTask_item_status() == 4) {
			pAdapter.setIsVote(true);
			ll_count_down.setVisibility(View.GONE);
			ll_task_result.setVisibility(View.GONE);// 隐藏显示结果列表的那个框
		}
	}

	@Override
	protected void update() {
		// Clears the plan adapter so a refreshed page replaces the old rows. The index and
		// pageNumber go out as strings.
		super.update();
		if (pAdapter != null)
			pAdapter.clear();// 刷新方案的条目
		// 获取指定任务的所有信息
		httpResult.view_task_detail(task_sn,
				task_item_index+"", pageNumber + "");
	}

	@Override
	protected void loadMore() {
		// Sends the same request as update but keeps the adapter's current rows.
		super.loadMore();
		// 获取指定任务的所有信息
		httpResult.view_task_detail(task_sn,
				task_item_index+"", pageNumber + "");
	}

	/**
	 * 设置投资标签
	 */
	public void setdata(MyFlowLayout mfl, ArrayList<TagBean> labels) {
		// Inflates one item_for_lables view per tag, using the shared lp margins. labels must not
		// be null, and an empty list leaves the layout empty.
		mfl.removeAllViews();
		for (int i = 0; i < labels.size(); i++) {
			View view = LayoutInflater.from(mContext).inflate(
					R.layout.item_for_lables, null);
			TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
			tv_name.setText(labels.get(i).getName());// 标签名称
			mfl.addView(view, lp);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_head_image:// 悬赏者头像的点击
			Intent intent = new Intent(mContext, UserInfoActivity.class);
			intent.putExtra("username", username);
			startActivity(intent);// 启动查看该人信息的界面
			break;
		case R.id.ll_share:// 分享
			// Type 2 and a fixed page number of "0" go to the share screen, along with the task
			// identifiers and the cached share text.
			startActivity(new Intent(mContext, ShareActivity.class)
					.putExtra("type", 2)
					.putExtra("shareTitle", task_title)
					.putExtra("shareText", task_content)
					.putExtra("share_url", share_url)
					.putExtra("task_sn", task_sn)
					.putExtra("task_item_index", task_item_index+"")
					.putExtra("pageNumber", "0"));
			break;
		case R.id.ll_show_result:// 显示结果
			// Each tap collapses or expands ll_two and swaps the arrow to match isShow.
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

	/**
	 * Created as an activity field, so it uses the main thread's looper, and the view updates
	 * below run on the UI thread.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HttpConstant.VIEW_TASK_DETAIL:// 查看任务的详细信息
				TaskDetailMapEntity tdEntity = (TaskDetailMapEntity) msg.obj;
				// A null reply is skipped without stopping either pull indicator.
				if (tdEntity != null) {
					if (tdEntity.isSuccess()) {
						// isLoad decides which pull indicator to stop. On failure both are stopped
						// and a toast is shown.
						if (isLoad)
							ls_programmes.stopLoadMore();
						else
							ls_programmes.stopRefresh();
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
			case PlanAdapter2.PLAN_VOTE:// 竞标
				// msg.obj must be a PlanBean. Only the task owner at item status 2 sends
				// member_vote, and everyone else sends task_vote.
				if (task_item_status == 2&&isoneself)
					httpResult.member_vote(((PlanBean) msg.obj).getPlan_id());
				else
					httpResult.task_vote(((PlanBean) msg.obj).getPlan_id());
				break;
			case HttpConstant.TASK_PLAN_VOTE:// 竞标的结果
				BaseEntity bsEntity = (BaseEntity) msg.obj;
				if (bsEntity != null) {
					if (bsEntity.isSuccess()) {
						// Reloads from page state so the counts and voting flags reflect the new
						// vote.
						update();
					} else {
						AppUtils.showToast(mContext, bsEntity.getError());
					}
				}
				break;
			// Handled the same way as a task vote result: success reloads the screen and failure
			// shows the server error.
			case HttpConstant.MEMBER_VOTE:
				BaseEntity bsEntity2 = (BaseEntity) msg.obj;
				if (bsEntity2 != null) {
					if (bsEntity2.isSuccess()) {
						update();
					} else {
						AppUtils.showToast(mContext, bsEntity2.getError());
					}
				}
				break;
			default:
				break;
			}
		}
	};

}
