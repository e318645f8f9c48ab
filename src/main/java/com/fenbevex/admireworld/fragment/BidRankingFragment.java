/*
 * Shows the winning-bid leaderboard, sorted by number of wins or by amount and optionally filtered
 * by a task category. The type field ("time" or "money") and task_categoryId go with every
 * request, so changing either one and calling update reloads the board under the new settings. The
 * two tabs switch type and swap in a new adapter. The filter is set by a "screenbid" broadcast and
 * cleared by "refresh_all". Replies flow through mHandler to setData, which fills the user's own
 * header and passes the page of other members to the adapter.
 */
package com.fenbevex.admireworld.fragment;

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
import android.widget.TextView;

import com.ab.view.pullview.AbPullListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.activity.ScreenActivity;
import com.fenbevex.admireworld.activity.UserInfoActivity;
import com.fenbevex.admireworld.adapter.RankingAdapter;
import com.fenbevex.admireworld.base.BaseFragment;
import com.fenbevex.admireworld.base.MyConstant;
import com.fenbevex.admireworld.bean.MemberMapBean;
import com.fenbevex.admireworld.bean.RecommendMapBean;
import com.fenbevex.admireworld.bean.Task_categoriesBean;
import com.fenbevex.admireworld.entity.WinBidMapEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;
import com.fenbevex.admireworld.utils.ImageManagerUtil;
import com.fenbevex.admireworld.utils.NoDoubleClickUtils;
import com.fenbevex.admireworld.utils.StringUtil;
import com.fenbevex.admireworld.view.RoundImageView;

/**
 * 描述:投标王
 */
public class BidRankingFragment extends BaseFragment implements View.OnClickListener{
	@ViewInject(R.id.my_ranking_list2) private AbPullListView my_ranking_list2;
	@ViewInject(R.id.iv_head_img) private RoundImageView  iv_head_img;//头像
	@ViewInject(R.id.iv_sex) private ImageView iv_sex;//姓别
	@ViewInject(R.id.tv_name) private TextView tv_name;//名称
	@ViewInject(R.id.tv_ranking) private TextView tv_ranking;//排行
	@ViewInject(R.id.tv_sum) private TextView tv_sum;
	@ViewInject(R.id.tv_times) private TextView tv_times;//次数
	@ViewInject(R.id.tv_money) private TextView tv_money;//金额
	@ViewInject(R.id.tv_label) private TextView tv_label;
	
	private RankingAdapter rAdapter;
	
	private View view = null;
	/**
	 * Empty means no category filter; set by a screenbid broadcast and reset by refresh_all.
	 */
	private String task_categoryId = "";
	/**
	 * Either "time" or "money". It picks the sort sent to the server and which value the header
	 * shows, and starts as "time" to match the label set in init.
	 */
	private String type = "time";
	private String username = "";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_bidranking, null);
		mContext = getActivity();
		ViewUtils.inject(this, view);
		httpResult = new HttpResult(mContext, mHandler,"加载中...");
		rigiterBroadcast();
		init();
		return view;
	}
	/**
	 * Handles only RANK_WIN_BID_RANK replies carrying a WinBidMapEntity. It stops the refresh or
	 * load-more indicator according to isLoad even when the reply failed, and ignores a null
	 * entity.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HttpConstant.RANK_WIN_BID_RANK:
				WinBidMapEntity baseEntity = (WinBidMapEntity)msg.obj;
				if (baseEntity != null) {
					if (isLoad) {
						my_ranking_list2.stopLoadMore();
					} else {
						my_ranking_list2.stopRefresh();
					}
					if (baseEntity.isSuccess()) {
						setData(baseEntity.getWinBidMap());
					}
				}
				break;
			default:
				break;
			}
		};
	};
	
	private void init() {
		// The tabs go through this class's onClick, while the avatar goes through the annotated
		// OnClick.
		tv_times.setOnClickListener(this);
		tv_money.setOnClickListener(this);
		tv_label.setText("中标次数：");
		rAdapter = new RankingAdapter(mContext, 2);
		my_ranking_list2.setAdapter(rAdapter);
		initPullListView(my_ranking_list2);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			// Visibility can be reported before onCreateView, so mContext may still be null here.
			if (mContext==null) {
				mContext = getActivity();
			}
			update();
		}
	}

	protected void setData(RecommendMapBean recommendMap) {
		if (recommendMap != null) {
			MemberMapBean memberBean = recommendMap.getMemberMap();//我的信息
			if (memberBean != null) {
				username = memberBean.getUsername();
				ImageManagerUtil.displayHead(iv_head_img, memberBean.getHeadPortrait());
				tv_name.setText("我");
				if ("female".equals(memberBean.getGender())) {
					iv_sex.setImageResource(R.drawable.woman_img);
				}else {
					iv_sex.setImageResource(R.drawable.man_img);
				}
				if (MyConstant.isSystemMember) {
					tv_ranking.setText("--");
					tv_sum.setText("--");
				} else {
					tv_ranking.setText(memberBean.getRank());
					// The header value follows the active tab: the win count for "time", or a
					// ¥-prefixed amount for "money".
					if ("time".equals(type)) {
						tv_sum.setText(memberBean.getCount());
					} else if ("money".equals(type)) {
						tv_sum.setText("￥"+memberBean.getPrice());
					}
				}
			}
			// An empty page past the first shows the no-more-data toast; an empty first page
			// leaves the cleared list.
			if (recommendMap.getMemberMaps() != null && recommendMap.getMemberMaps().size() > 0) {
				rAdapter.setLocalList(recommendMap.getMemberMaps(),true);
			} else if (pageNumber > 1) {
				AppUtils.showToast(mContext, "没有更多数据了");
			}
		}
	}
	
	@Override
	protected void update() {
		super.update();
		// Clears the rows and resends page pageNumber with the current category and type. The
		// guards cover a call made before onCreateView has created the adapter or HttpResult.
		if (rAdapter != null) {
			rAdapter.clear();
		}
		if (httpResult == null) {
			httpResult = new HttpResult(mContext, mHandler,"加载中...");
		}
		httpResult.rank_win_bid_rank(pageNumber+"",task_categoryId,type);
	}
	
	@Override
	protected void loadMore() {
		super.loadMore();
		// Same request as update but without clearing, so the rows already shown stay while more
		// are fetched.
		httpResult.rank_win_bid_rank(pageNumber + "",task_categoryId,type);
	}
	
	private void rigiterBroadcast() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.setPriority(1000);
		// These are the two actions MyReceiver handles. From Android 13 the receiver is not
		// exported, so only this app's broadcasts arrive.
		filter.addAction("screenbid");
		filter.addAction("refresh_all");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			mContext.registerReceiver(myReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			mContext.registerReceiver(myReceiver, filter);
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the registration made in each onCreateView.
		if (myReceiver != null) {
			mContext.unregisterReceiver(myReceiver);
		}
	}
	
	@OnClick(R.id.iv_head_img)
	public void OnClick(View v) {
		// Repeat taps inside the guard window are dropped; username stays empty until a reply has
		// been shown.
		if (!NoDoubleClickUtils.isDoubleClick()) {
			switch (v.getId()) {
			case R.id.iv_head_img://头像
				Intent intent = new Intent(mContext, UserInfoActivity.class);
				intent.putExtra("username", username);
				mContext.startActivity(intent);
				break;
			}
		}
	}
	
	
	@Override
	public void onClick(View v) {
		// Switching tabs replaces the adapter with one built for the other mode, then reloads.
		// Example: tapping tv_money sets type to "money", relabels the header, highlights
		// tv_money, and update sends the request with "money" and the current filter.
		switch (v.getId()) {
		case R.id.tv_money://金额
			type = "money";
			tv_label.setText("中标金额：");
			rAdapter = new RankingAdapter(mContext, 4);
			my_ranking_list2.setAdapter(rAdapter);
			tv_times.setBackgroundResource(R.drawable.bg_gray_win_bid_rank_time);
			tv_money.setBackgroundResource(R.drawable.bg_win_bid_rank_time);
			update();
			break;
		case R.id.tv_times://次数
			type = "time";
			tv_label.setText("中标次数：");
			rAdapter = new RankingAdapter(mContext, 2);
			my_ranking_list2.setAdapter(rAdapter);
			tv_times.setBackgroundResource(R.drawable.bg_win_bid_rank_time);
			tv_money.setBackgroundResource(R.drawable.bg_gray_win_bid_rank_time);
			update();
			break;
		}
	}
	
	private MyReceiver myReceiver = null;

	private class MyReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			// The category picked on the filter screen arrives as the serializable extra
			// "taskCategory". A missing extra keeps the old filter and does not reload.
			if ("screenbid".equals(intent.getAction())) {
				ScreenActivity.closeActivity();
				Task_categoriesBean taskCategory = (Task_categoriesBean) intent.getSerializableExtra("taskCategory");
				if (taskCategory != null) {
					task_categoryId = taskCategory.getTask_category_id();
					update();
				}
			} else if ("refresh_all".equals(intent.getAction())) {
				// Acts only when RankingListFragment.index is 2 and a filter is set, so a refresh
				// with no filter sends no request.
				if (RankingListFragment.index == 2) {
					if (!StringUtil.isEmpty(task_categoryId)) {
						task_categoryId = "";
						update();
					}
				}
			}
		}
	}
}
