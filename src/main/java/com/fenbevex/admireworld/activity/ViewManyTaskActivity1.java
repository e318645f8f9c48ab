/*
 * Shows the detail screen for one item of a multi-item task. The screen is a pull-to-refresh list
 * of plans with a header view that holds the countdown, reward, title, content, images, tags,
 * counts and a result panel. onCreate registers a broadcast receiver, creates an HttpResult bound
 * to mHandler and calls init, which wires the list and header and then calls update to request the
 * task detail. The response arrives in mHandler, which passes it to setViewData; that method fills
 * the header and shows or hides panels according to the item and task status. Vote requests from
 * ReplyAdapter, successful votes and the "update_task_detial" broadcast all end in update, which
 * reloads the detail.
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
import com.fenbevex.admireworld.adapter.NoDataAdapter;
import com.fenbevex.admireworld.adapter.RDResultAdapter;
import com.fenbevex.admireworld.adapter.ReplyAdapter;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.base.MyConstant;
import com.fenbevex.admireworld.bean.PlanBean;
import com.fenbevex.admireworld.bean.RewardMaterialBean;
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
 * Receives clicks from the header controls registered in initHeaderView, and from tv_price1 once
 * setViewData finds a material reward.
 */
public class ViewManyTaskActivity1 extends MyBaseActivity implements View.OnClickListener {

    private final int SUBMIT_PLAN = 0x01;

    @AbIocView(id = R.id.ll_tabel)
    private LinearLayout ll_tabel;

    @AbIocView(id = R.id.ls_programmes)
    private AbPullListView ls_programmes; // 我的列表

    /**
     * Feeds the header's result list, which shows at most three vote results; the full list opens
     * through tv_view_more.
     */
    private RDResultAdapter rsAdpter;

    /**
     * Plan list adapter for ls_programmes; it is given mHandler so its PLAN_VOTE messages reach
     * this activity.
     */
    private ReplyAdapter repAdapter;

    /**
     * Inflated once in initHeaderView; setViewData removes and re-adds it on every load so the
     * list never holds it twice.
     */
    private View headerView;

    // -----

    private LinearLayout ll_count_down;

    private CustomDigitalClock task_time;

    private TextView tv_price1;

    private TextView tv_price2;

    private MyTextView1 tv_title;// 悬赏的标题

    private MyGridView gv_task_images;// 任务附件

    private MyTextView1 tv_content;

    private TextView tv_vote_count; // 投注人数

    private TextView tv_discuss_count;// 讨论人数

    private LinearLayout ll_share;// 分享

    private TextView tv_investment_scheme;// 去投注方案

    // ----------

    private LinearLayout ll_show_result;

    private ImageView iv_arrow;

    private TextView tv_view_more;// 查看更多结果

    private MyFlowLayout clv_mylabel;// 标签列表

    /**
     * True while ll_two is visible with the up arrow; each click on ll_show_result flips it.
     */
    private Boolean isShow = true;// 显示任务结果里的小按钮显示

    private LinearLayout ll_two;

    private LinearLayout ll_task_result;

    private LinearLayout ll_task_result1;

    private LinearLayout ll_task_result2;

    private LinearLayout ll_discuss;// 去评论

    // ------

    private TextView tv_most_name;

    private TextView tv_money1;

    private MyListView ls_results;// 中奖结果列表

    /**
     * Taken from the "task_sn" intent extra and sent with every detail request and with the share
     * screen.
     */
    private String task_sn = "";

    /**
     * Filled from each response and needed by the view-more and scheme buttons; it stays empty
     * until the first successful load.
     */
    private String task_item_sn = "";

    /**
     * From the "index" intent extra, default 0; requests and sharing send it as a string, e.g.
     * index 2 becomes "2".
     */
    private int task_item_index = 0;

    /**
     * Set only when the reward type is 1 or 2, and passed to ShowRewardActivity when tv_price1 is
     * clicked.
     */
    private RewardMaterialBean reward_material = null;

    /**
     * One set of margins shared by every tag view added in setdata: 10 px on the left and 5 px
     * above and below.
     */
    private ViewGroup.MarginLayoutParams lp;// 设置标签的预设

    /**
     * Status of the whole task; the values 3 and 5 count as a successful end in the status 3
     * branch, and 2 together with isoneself turns plan voting off.
     */
    private int task_status = 0;

    /**
     * From getOneSelf in the response; together with item status 2 it routes votes to member_vote.
     */
    private boolean isoneself = false;

    private int task_item_status = 0;

    private String task_title = "";

    private String task_content = "";

    private String share_url = "";

    /**
     * Receives both the adapter's vote messages and the responses that HttpResult posts back to
     * it.
     */
    @SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case ReplyAdapter.PLAN_VOTE:// 我要给赞
				PlanBean pBean = (PlanBean) msg.obj;
				// When the item is in status 2 and the task belongs to the viewer, the vote goes
				// through member_vote; otherwise it goes through task_vote. Both replies come back
				// here and reload the screen on success.
				if (task_item_status == 2 && isoneself) {
					httpResult.member_vote(pBean.getPlan_id());
				} else {
					httpResult.task_vote(pBean.getPlan_id());
				}
				break;

			case HttpConstant.VIEW_TASK_DETAIL:// 获取任务详细的数据

				TaskDetailMapEntity tdEntity = (TaskDetailMapEntity) msg.obj;
				if (tdEntity != null) {
					// On success, isLoad decides whether load-more or refresh is stopped before
					// the screen is filled; on failure both are stopped and the server error is
					// shown. A null entity is ignored and leaves the list in its loading state.
					if (tdEntity.isSuccess()) {
						// 加载完毕
						if (isLoad) {
							ls_programmes.stopLoadMore();
						} else {
							ls_programmes.stopRefresh();
						}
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

			case HttpConstant.TASK_PLAN_VOTE:
				BaseEntity bsEntity = (BaseEntity) msg.obj;
				if (bsEntity != null) {
					if (bsEntity.isSuccess()) {
						// A successful vote reloads the detail, so new counts and vote states
						// replace the old ones.
						update();
					} else {
						AppUtils.showToast(mContext, bsEntity.getError());
					}
				}

				break;

			case HttpConstant.MEMBER_VOTE:

				BaseEntity bsEntity1 = (BaseEntity) msg.obj;
				if (bsEntity1 != null) {
					if (bsEntity1.isSuccess()) {
						update();
					} else {
						AppUtils.showToast(mContext, bsEntity1.getError());
					}
				}

				break;

			default:
				break;
			}
		}
	};

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_manytaskdetails);
        rigiterBroadcast();
        // Must exist before init, because init ends by calling update, which uses httpResult.
        httpResult = new HttpResult(mContext, mHandler, "加载中...");
        init();

    }

    @Override
    protected void init() {

        // Kept hidden until setViewData receives the first successful response and makes it
        // visible.
        ls_programmes.setVisibility(View.GONE);

        task_sn = getIntent().getStringExtra("task_sn");
        task_item_index = getIntent().getIntExtra("index", 0);

        repAdapter = new ReplyAdapter(mContext, 0, mHandler);

        ls_programmes.setAdapter(repAdapter);
        initPullListView(ls_programmes);

        // Built before initHeaderView and update, so setdata always finds lp ready when tags
        // arrive.
        lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = 10;
        lp.rightMargin = 0;
        lp.topMargin = 5;
        lp.bottomMargin = 5;

        // 初始化头部
        initHeaderView();
        update();

    }

    @SuppressLint("InflateParams")
    private void initHeaderView() {

        // Inflated with no parent; the list supplies the layout params when the header is added in
        // setViewData.
        headerView = LayoutInflater.from(mContext).inflate(
                R.layout.task_detail_part2, null);

        // 剩余时间
        ll_count_down = (LinearLayout) headerView
                .findViewById(R.id.ll_count_down);
        task_time = (CustomDigitalClock) headerView.findViewById(R.id.task_time);
        tv_price1 = (TextView) headerView.findViewById(R.id.tv_price1);
        tv_price2 = (TextView) headerView.findViewById(R.id.tv_price2);

        tv_title = (MyTextView1) headerView.findViewById(R.id.tv_title);

        gv_task_images = (MyGridView) headerView
                .findViewById(R.id.gv_task_images);

        tv_content = (MyTextView1) headerView.findViewById(R.id.tv_content);

        tv_vote_count = (TextView) headerView.findViewById(R.id.tv_vote_count);

        tv_discuss_count = (TextView) headerView
                .findViewById(R.id.tv_discuss_count);

        ll_share = (LinearLayout) headerView.findViewById(R.id.ll_share);

        tv_investment_scheme = (TextView) headerView
                .findViewById(R.id.tv_investment_scheme);

        // ----

        // 任务结果的小标签

        iv_arrow = (ImageView) headerView.findViewById(R.id.iv_arrow);
        tv_view_more = (TextView) headerView.findViewById(R.id.tv_view_more);

        // 标签列表
        clv_mylabel = (MyFlowLayout) headerView.findViewById(R.id.clv_mylabel);

        ll_show_result = (LinearLayout) headerView
                .findViewById(R.id.ll_show_result);

        ll_task_result = (LinearLayout) headerView
                .findViewById(R.id.ll_task_result);

        ll_task_result1 = (LinearLayout) headerView
                .findViewById(R.id.ll_task_result1);
        ll_task_result2 = (LinearLayout) headerView
                .findViewById(R.id.ll_task_result2);
        ll_two = (LinearLayout) headerView.findViewById(R.id.ll_two);

        tv_most_name = (TextView) headerView.findViewById(R.id.tv_most_name);
        tv_money1 = (TextView) headerView.findViewById(R.id.tv_money1);

        ls_results = (MyListView) headerView.findViewById(R.id.ls_results);

        ll_share.setOnClickListener(this);
        ll_show_result.setOnClickListener(this);

        // 初始化结果的集合

        rsAdpter = new RDResultAdapter(mContext);
        ls_results.setAdapter(rsAdpter);
        tv_investment_scheme.setOnClickListener(this);
        tv_view_more.setOnClickListener(this);

    }

    /**
     * 
     * 填值
     */
    public void setViewData(TaskDetailMapBean taskDetail) {

        // Expects taskDetail and its task item to be non-null; every field below is read from
        // them.
        ls_programmes.setVisibility(View.VISIBLE);

        // 根据服务器的时间调整当前时间
        MyConstant.time_difference = taskDetail.getTask_item()
                .getCurrent_time() - System.currentTimeMillis();

        // The stored offset is server time minus device time, and anything under 2000 ms counts as
        // zero. For example, a server 1500 ms ahead gives 0, while 5000 ms ahead is kept as 5000.
        // The value lives in the shared static MyConstant.
        if (Math.abs(MyConstant.time_difference) < 2000) {
            MyConstant.time_difference = 0l;
        }

        share_url = taskDetail.getShare_url();
        task_title = taskDetail.getTask_item().getName();
        task_content = taskDetail.getTask_item().getIntroduction();
        // The countdown clock receives the item's end time from the server.
        task_time.setEndTime(taskDetail.getTask_item().getEnd_time());

        // A free item hides both price views; otherwise tv_price2 always shows the maximum vote
        // amount.
        if (taskDetail.getTask_item().getIsFree()) {
            // 如果是免费

            tv_price1.setVisibility(View.GONE);
            tv_price2.setVisibility(View.GONE);

        } else {

            // Type 0 shows the cash amount with a yuan suffix; types 1 and 2 show the material
            // name and make tv_price1 open the reward screen. Any other type leaves tv_price1 as
            // it was.
            if (taskDetail.getTask_item().getReward_type() == 0) {
                // 如果是现金
                tv_price1.setText(""
                        + taskDetail.getTask_item().getReward_cash().getAmount()
                        + "元");

            } else if (taskDetail.getTask_item().getReward_type() == 1 || taskDetail.getTask_item().getReward_type() == 2) {
                // 如果是现物
                reward_material = taskDetail.getTask_item()
                        .getReward_material();
                tv_price1.setOnClickListener(this);
                tv_price1.setText(taskDetail.getTask_item().getReward_material()
                        .getName());

            }

            tv_price2.setText(taskDetail.getTask_item().getMax_vote_amount()
                    + "元");

        }
        tv_title.setText(taskDetail.getTask_item().getName());

        tv_content.setText(taskDetail.getTask_item().getIntroduction());

        // Image keys come as one comma-separated string, so "a,b" gives two entries for the grid;
        // an empty value hides the grid instead.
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

        task_item_sn = taskDetail.getTask_item().getTask_item_sn();

        // Tags are rebuilt from scratch on every load.
        setdata(clv_mylabel, taskDetail.getTask_item().getTags());// 设置标签

        tv_vote_count.setText("" + taskDetail.getTask_item().getVote_member_num());

        tv_discuss_count.setText(taskDetail.getTask_item()
                .getPlan_num()
                + "");

        // A non-empty plan list re-attaches repAdapter, because an earlier empty page 1 may have
        // swapped in NoDataAdapter. An empty result on page 1 shows the no-data view and turns off
        // load-more; an empty later page changes nothing.
        if (taskDetail.getTask_item().getPlanMaps().size() > 0) {
            ls_programmes.setPullLoadEnable(true);
            // 还原数据
            ls_programmes.setAdapter(repAdapter);
            repAdapter.setIsVote(taskDetail.getTask_item()
                    .getIs_vote());
            repAdapter.setLocalList(taskDetail.getTask_item()
                    .getPlanMaps(), true);
        } else if (taskDetail.getTask_item().getPlanMaps().size() <= 0
                && pageNumber == 1) {

            ls_programmes.setPullLoadEnable(false);
            NoDataAdapter nodataAdapter = new NoDataAdapter(mContext);
            ls_programmes.setAdapter(nodataAdapter);
        }

        // 0表示发布窗口期 1表示投注窗口期 2表示作品窗口期 3 评选结束 4 进行中
        task_status = taskDetail.getTask_status();
        task_item_status = taskDetail.getTask_item().getTask_item_status();

        isoneself = taskDetail.getOneSelf();

        // Status 0 hides the result panel. Status 1 shows the countdown and greys out the scheme
        // button once a plan has been voted. Status 2 and status 4 hide the button, countdown and
        // results. Status 3 shows results only when the task ended successfully.
        if (taskDetail.getTask_item().getTask_item_status() == 0) {
            // 0表示发布窗口期
            ll_task_result.setVisibility(View.GONE);
        } else if (taskDetail.getTask_item().getTask_item_status() == 1) {// 投注
            // 1表示投注窗口期
            ll_count_down.setVisibility(View.VISIBLE);
            ll_task_result.setVisibility(View.GONE);
            if (taskDetail.getTask_item().getIs_votePlan()) {
                // After the viewer has voted a plan, the scheme button is disabled and greyed, so
                // it cannot be pressed again.
                tv_investment_scheme.setClickable(false);
                tv_investment_scheme.setEnabled(false);
                tv_investment_scheme.setBackgroundResource(R.drawable.bg_vote_gray);
            } else {
                tv_investment_scheme.setBackgroundResource(R.drawable.bg_vote);
            }
        } else if (taskDetail.getTask_item().getTask_item_status() == 2) {
            // 2表示作品窗口期
            tv_investment_scheme.setVisibility(View.GONE);
            ll_count_down.setVisibility(View.GONE);
            ll_task_result.setVisibility(View.GONE);
            // When the viewer owns the task and the task status is 2, plan voting is switched off.
            // In all other cases voting is on and commenting is off.
            if (isoneself && task_status == 2) {
                // 揭榜中
                repAdapter.setIsVote(false);
            } else {
                repAdapter.setIsVote(true);
                repAdapter.setIsComment(false);
            }
        } else if (taskDetail.getTask_item().getTask_item_status() == 3) {
            // 3 评选结束
            tv_investment_scheme.setVisibility(View.GONE);
            ll_count_down.setVisibility(View.GONE);

            // Task status 3 or 5 marks a successful end; any other value falls to the branch
            // below, which hides the result panel.
            if (task_status == 3 || task_status == 5) {// 表示成功

                repAdapter.setIsFinish(true);

                // 有返回结果
                ll_task_result.setVisibility(View.VISIBLE);

                if (taskDetail.getVoteResultMaps() != null) {
                    rsAdpter.clear();
                    // No more than three results go to the header. For example, five results show
                    // the first three and reveal "view more", while three results show all three
                    // and hide it.
                    if (taskDetail.getVoteResultMaps().size() <= 3) {
                        rsAdpter.setLocalList(
                                taskDetail.getVoteResultMaps(), true);
                        tv_view_more.setVisibility(View.GONE);
                    } else {
                        rsAdpter.setLocalList(taskDetail
                                .getVoteResultMaps()
                                .subList(0, 3), true);
                        tv_view_more.setVisibility(View.VISIBLE);
                    }
                }

                if (taskDetail.getPlanResultMap() != null) {
                    tv_most_name.setText(taskDetail.getPlanResultMap()
                            .getNickname());
                    // Type 2 shows the amount after a yuan sign, type 3 shows the remark text and
                    // type 4 shows the word for free. Other types leave tv_money1 unchanged.
                    if (taskDetail.getPlanResultMap().getType() == 2) {
                        tv_money1.setText("￥"
                                + taskDetail.getPlanResultMap()
                                        .getAmount());
                    } else if (taskDetail.getPlanResultMap().getType() == 3) {
                        tv_money1.setText(taskDetail.getPlanResultMap()
                                .getRemark());
                    } else if (taskDetail.getPlanResultMap().getType() == 4) {
                        tv_money1.setText("免费");

                    }
                }
                if (taskDetail.getTask_item().getIsFree()) {
                    rsAdpter.setIsFree(true);
                } else {
                    rsAdpter.setIsFree(false);
                }

            } else {// 表示还未开始，或者作废

                repAdapter.setIsVote(true);
                repAdapter.setIsComment(false);

                ll_task_result.setVisibility(View.GONE);
            }
        } else if (taskDetail.getTask_item().getTask_item_status() == 4) {// 进行中

            tv_investment_scheme.setVisibility(View.GONE);
            repAdapter.setIsVote(true);
            repAdapter.setIsComment(false);
            ll_count_down.setVisibility(View.GONE);
            ll_task_result.setVisibility(View.GONE);

        }

        // 添加HeadView
        ls_programmes.removeHeaderView(headerView);
        // Removing before adding means repeated loads keep exactly one header in the list.
        ls_programmes.addHeaderView(headerView);
    }

    /**
     * 设置标签
     * 
     * @param mfl
     * @param labels
     */
    public void setdata(MyFlowLayout mfl, ArrayList<TagBean> labels) {
        // Old tag views are cleared first so reloads do not duplicate tags; labels must not be
        // null.
        mfl.removeAllViews();
        for (int i = 0; i < labels.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(
                    R.layout.item_for_lables, null);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_name.setText(labels.get(i).getName());
            // Every tag view gets the shared lp, so all tags have the same margins.
            mfl.addView(view, lp);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        case R.id.tv_price1:

            // 查看现物
            startActivity(new Intent(mContext, ShowRewardActivity.class)
                    .putExtra("type", 1).putExtra("reward", reward_material));
            break;

        case R.id.ll_share:
            // The share screen gets share type 2, the title, intro and link from the last load,
            // the task id, the item index as text and a fixed page "0".
            startActivity(new Intent(mContext, ShareActivity.class)
                    .putExtra("type", 2).putExtra("shareTitle", task_title)
                    .putExtra("shareText", task_content)
                    .putExtra("share_url", share_url)
                    .putExtra("task_sn", task_sn)
                    .putExtra("task_item_index", task_item_index + "")
                    .putExtra("pageNumber", "0"));
            break;

        case R.id.tv_view_more:

            // Opens the full result list for this item; task_item_sn is empty if no load has
            // succeeded yet.
            Intent intent = new Intent(mContext, TaskResultActivity.class);
            intent.putExtra("task_item_sn", task_item_sn);
            startActivity(intent);

            break;
        case R.id.tv_investment_scheme:
            Intent intent1 = new Intent(mContext, ProvideSchemeActivity.class);
            intent1.putExtra("taskItem_sn", task_item_sn);
            startActivity(intent1);
            break;
        case R.id.ll_show_result:
            // Hides or shows ll_two and swaps the arrow image to match the new state.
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

    @Override
    protected void update() {
        super.update();
        // Clears the plan list so the refreshed page replaces the old rows instead of adding to
        // them.
        if (repAdapter != null) {
            repAdapter.clear();
        }
        
        // super.update runs first, so the request carries pageNumber as it stands after that call.
        httpResult.view_task_detail(task_sn, task_item_index + "",
                pageNumber + "");

    }

    @Override
    protected void loadMore() {
        super.loadMore();
        // Unlike update, this leaves repAdapter's rows in place, so the next page can join the
        // ones already loaded.
        httpResult.view_task_detail(task_sn, task_item_index + "", pageNumber
                + "");
    }

    // 接受广播
    private MyReceiver myReceiver = null;

    private void rigiterBroadcast() {
        myReceiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        // The priority only affects ordered broadcasts with this action.
        filter.setPriority(1000);
        filter.addAction("update_task_detial");
        // On Android 13 and later the receiver is registered as not exported, so only broadcasts
        // from inside this app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(myReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(myReceiver, filter);
        }

    }

    @Override
    protected void onDestroy() {
        if (myReceiver != null) {
            // Unregisters on destroy so the receiver does not outlive the activity.
            unregisterReceiver(myReceiver);
        }
        super.onDestroy();
    }

    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            String actionName = intent.getAction();

            // The action string must match the sender's spelling exactly, "update_task_detial", or
            // no reload happens.
            if ("update_task_detial".equals(actionName)) {

                // 初始化数据
                update();
            }
        }

    }

}
