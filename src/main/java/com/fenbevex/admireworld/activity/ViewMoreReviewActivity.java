/*
 * Shows one plan and its replies. The plan arrives as a serialized PlanBean extra and fills a
 * header view, and the list below it holds the replies fetched by plan id. onCreate builds
 * HttpResult around mHandler and calls init, which reads the extras, sets up the adapter and
 * header, then calls update to request the replies. Replies come back to mHandler as
 * VIEW_MORE_REVIEW and vote results as TASK_PLAN_VOTE. The header's reply and report buttons open
 * other screens with the plan id, and each button is guarded against double taps.
 */
package com.fenbevex.admireworld.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.pullview.AbPullListView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.adapter.ChoosedAdapter;
import com.fenbevex.admireworld.adapter.MyImageAdapter;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.bean.PlanBean;
import com.fenbevex.admireworld.entity.BaseEntity;
import com.fenbevex.admireworld.entity.ReplysEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;
import com.fenbevex.admireworld.utils.ImageManagerUtil;
import com.fenbevex.admireworld.utils.NoDoubleClickUtils;
import com.fenbevex.admireworld.utils.StringUtil;
import com.fenbevex.admireworld.view.MyGridView;
import com.fenbevex.admireworld.view.RoundImageView;

import java.util.ArrayList;

/**
 * 查看更多的评论
 * 
 */
public class ViewMoreReviewActivity extends MyBaseActivity {
	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;// 返回按钮
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;// 本页面的标题
	@AbIocView(id = R.id.ls_reply)
	private AbPullListView ls_reply;// 头文件下面的评论列表
	private View headerView;// 列表的头文件
	private TextView tv_vote, tv_discuss, tv_report;// 投票、评论(也是回复)、举报
	private LinearLayout ll_plan_reply;// 回复
	private TextView tv_view_more;// 查看更多回复按钮，不显示这个
	private MyGridView gv_task_images;// 方案相关的图片列表
	private RoundImageView iv_head_img;// 方案者头像
	private TextView tv_name;// 方案者名字
	private TextView tv_content;// 方案内容
	private ChoosedAdapter rwAdapter;// 方案回复列表的适配器

	/**
	 * init calls getPlan_id on this straight away, so starting the screen without a planBean extra
	 * throws.
	 */
	private PlanBean pBean = null;// 方案对象
	private String plan_id = "";
	/**
	 * Read from the is_vote extra and false when that extra is absent. When true, the vote button
	 * starts greyed and unclickable.
	 */
	private boolean is_vote = false;//当前方案是否已投票

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_more);

		httpResult = new HttpResult(mContext, mHandler, "加载中...");
		init();
	}

	/**
	 * 初始化
	 */
	@Override
	protected void init() {
		tv_activity_title.setText("更多评论");
		pBean = (PlanBean) getIntent().getSerializableExtra("planBean");
		is_vote = getIntent().getBooleanExtra("is_vote", false);
		// Cached so the reply, vote and reply-screen calls all use the same plan id.
		plan_id = pBean.getPlan_id();

		// 数据的初始化，上拉不加载
		initPullListView(ls_reply);
		rwAdapter = new ChoosedAdapter(mContext, 4);// 回复列表
		ls_reply.setAdapter(rwAdapter);
		// The header reads pBean, so it has to be built after the extras are read.
		initHeaderView();
		update();
	}

	// 初始化头文件布局
	private void initHeaderView() {
		// The header reuses the reply-item layout. The separator line and the view-more link are
		// hidden because they only make sense inside a list row.
		headerView = LayoutInflater.from(mContext).inflate(R.layout.item_reply,
				null);
		iv_head_img = (RoundImageView) headerView
				.findViewById(R.id.iv_head_img);// 方案者头像
		tv_name = (TextView) headerView.findViewById(R.id.tv_name);// 方案者名字
		tv_vote = (TextView) headerView.findViewById(R.id.tv_vote);// 投票
		tv_discuss = (TextView) headerView.findViewById(R.id.tv_discuss);// 评论
		tv_report = (TextView) headerView.findViewById(R.id.tv_report);// 举报
		tv_content = (TextView) headerView.findViewById(R.id.tv_content);// 方案内容
		tv_view_more = (TextView) headerView.findViewById(R.id.tv_view_more);// 查看更多按钮
		ll_plan_reply = (LinearLayout) headerView
				.findViewById(R.id.ll_plan_reply);// 回复那块
		View view_line = headerView.findViewById(R.id.view_line);// 中间的分隔线
		view_line.setVisibility(View.GONE);// 隐藏分隔线
		gv_task_images = (MyGridView) headerView
				.findViewById(R.id.gv_task_images);
		tv_discuss.setText("回复");
		ll_plan_reply.setBackgroundResource(R.color.white);// 背景改为白色
		tv_view_more.setVisibility(View.GONE);
		ls_reply.addHeaderView(headerView);// 把头文件放到列表上面
		ImageManagerUtil.displayHead(iv_head_img,pBean.getHeadPortrait());//方案者头像
		tv_name.setText(pBean.getNickname());//方案者名字
		tv_content.setText(pBean.getIntroduction());// 方案的简介
		// 方案的图片
		if (!StringUtil.isEmpty(pBean.getImage_keys())) {
			// Image keys are comma-separated. "a,b" gives two grid entries, and an empty string
			// hides the grid.
			String[] values = pBean.getImage_keys().split(",");// 将图像字符串分割
			ArrayList<String> images = new ArrayList<String>();
			for (int i = 0; i < values.length; i++) {
				images.add(values[i]);
			}
			// 填充方案中的所有图像
			MyImageAdapter adapter = new MyImageAdapter(mContext, images, 2, pBean.getIntroduction(),"");
			gv_task_images.setAdapter(adapter);// 显示图片列表
		} else {
			gv_task_images.setVisibility(View.GONE);// 隐藏图片列表
		}
		// When voting is closed, the greyed button reads "已投票" only if this plan itself got the
		// user's vote. Otherwise it keeps the plain "投票" label.
		if (is_vote) {// 已投票，不能再投
			tv_vote.setClickable(false);
			tv_vote.setTextColor(mContext.getResources().getColor(
					R.color.text_gray));
			tv_vote.setBackgroundResource(R.drawable.vote_text_bg_gray);
			if(pBean.getIs_voted())
				tv_vote.setText("已投票");
			else
				tv_vote.setText("投票");
		} else {
			tv_vote.setClickable(true);
			tv_vote.setTextColor(mContext.getResources().getColor(
					R.color.bg_head));
			tv_vote.setBackgroundResource(R.drawable.pay_state_button_bg2);
			tv_vote.setText("投票");
		}
		// 回复点击
		tv_discuss.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The double-tap guard stops one quick double tap from opening the reply screen
				// twice.
				if (!NoDoubleClickUtils.isDoubleClick()) {
					mContext.startActivity(new Intent(mContext,
							ReportActivity2.class)
							.putExtra("type", 3).putExtra("id", plan_id));// 回复，第二个参数是方案id
				}
			}
		});
		tv_vote.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!NoDoubleClickUtils.isDoubleClick()) {
					// The result of this request arrives as TASK_PLAN_VOTE in mHandler.
					httpResult.task_vote(plan_id);
				}
			}
		});
		// 举报
		tv_report.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!NoDoubleClickUtils.isDoubleClick()) {
					startActivity(new Intent(mContext, ReportActivity.class)
							.putExtra("type", 1).putExtra("id",
									pBean.getPlan_id()));// 举报，第二个参数是方案id
				}
			}
		});

	}

	@Override
	protected void update() {
		super.update();
		// Clears the reply rows so the refreshed page replaces them, then requests replies for
		// pageNumber.
		if (rwAdapter != null)
			rwAdapter.clear();// 项目回复列表
		// 获取指定方案的评论列表
		httpResult.getReviews(plan_id, pageNumber);
	}

	@Override
	protected void loadMore() {
		super.loadMore();
	}

	/**
	 * Bound to iv_back through the click attribute of its AbIocView annotation.
	 */
	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		default:
			break;
		}
	}

	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HttpConstant.TASK_PLAN_VOTE:// 竞标的结果
				BaseEntity bsEntity = (BaseEntity) msg.obj;
				// A null reply is ignored, and the button stays as it was.
				if (bsEntity != null) {
					if (bsEntity.isSuccess()) {
						// On success the button is greyed and the replies are reloaded.
						// The button is no longer clickable.
						tv_vote.setClickable(false);
						tv_vote.setBackgroundResource(R.drawable.vote_text_bg_gray);
						tv_vote.setText("已投票");
						update();
					} else {
						AppUtils.showToast(mContext, bsEntity.getError());
					}
				}
				break;
			case HttpConstant.VIEW_MORE_REVIEW:// 更多评论
				ReplysEntity reEntity = (ReplysEntity) msg.obj;
				if (reEntity != null) {
					if (reEntity.isSuccess()) {
						if (isLoad)
							ls_reply.stopLoadMore();// 上拉加载更多
						else
							ls_reply.stopRefresh();
						// An empty or missing reply list shows a "no more data" toast and leaves
						// the adapter as update left it, which is cleared.
						if (reEntity.getReviewMaps() != null
								&& reEntity.getReviewMaps().size() != 0) {
							rwAdapter.setLocalList(reEntity.getReviewMaps(),
									true);
						} else {
							AppUtils.showToast(mContext, "没有更多数据了");
						}
					} else {
						ls_reply.stopLoadMore();
						ls_reply.stopRefresh();
						AppUtils.showToast(mContext, reEntity.getError());
					}
				}
				break;
			default:
				break;
			}
		}
	};

}
