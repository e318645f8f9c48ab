/*
 * Shows the dividend leaderboard in a pull-to-refresh list, with the current user's own avatar,
 * rank and amount in a header above it. onCreateView injects the views, builds an HttpResult tied
 * to mHandler, registers a receiver and sets up the adapter. Each time the page becomes visible,
 * update clears the list and requests the current pageNumber; loadMore sends the same request
 * without clearing. Replies come back through mHandler, which stops the pull indicator and hands
 * successful data to setData. Tapping the avatar opens the user page for the username saved by the
 * last setData.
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
import com.fenbevex.admireworld.activity.UserInfoActivity;
import com.fenbevex.admireworld.adapter.RankingAdapter;
import com.fenbevex.admireworld.base.BaseFragment;
import com.fenbevex.admireworld.base.MyConstant;
import com.fenbevex.admireworld.bean.MemberMapBean;
import com.fenbevex.admireworld.bean.RecommendMapBean;
import com.fenbevex.admireworld.entity.DividendMapEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;
import com.fenbevex.admireworld.utils.ImageManagerUtil;
import com.fenbevex.admireworld.utils.NoDoubleClickUtils;
import com.fenbevex.admireworld.view.RoundImageView;

/**
 * 描述:分红排行榜
 */
public class AbonusRankingFragment extends BaseFragment{
	@ViewInject(R.id.my_ranking_list3) private AbPullListView my_ranking_list3;
	@ViewInject(R.id.iv_head_img) private RoundImageView  iv_head_img;//头像
	@ViewInject(R.id.iv_sex) private ImageView iv_sex;//姓别
	@ViewInject(R.id.tv_name) private TextView tv_name;//名称
	@ViewInject(R.id.tv_ranking) private TextView tv_ranking;//排行
	@ViewInject(R.id.tv_sum) private TextView tv_sum;
	@ViewInject(R.id.tv_label) private TextView tv_label;
	@ViewInject(R.id.rl_item_ranking) private TextView rl_item_ranking;//排名条目
	
	private RankingAdapter rAdapter;
	
	private View view = null;
	/**
	 * Set from the last successful reply and empty until then, so an avatar tap before any load
	 * sends an empty username.
	 */
	private String username = "";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_abonusranking, null);
		mContext = getActivity();
		ViewUtils.inject(this, view);
		httpResult = new HttpResult(mContext, mHandler,"加载中...");
		rigiterBroadcast();
		init();
		return view;
	}
	
	/**
	 * Receives HttpResult replies and handles only RANK_DIVIDEND_RANK, whose obj is a
	 * DividendMapEntity. isLoad picks which indicator to stop. The indicator is stopped before the
	 * success check, so a failed reply still ends the spinner, while a null entity leaves
	 * everything as it was.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HttpConstant.RANK_DIVIDEND_RANK:
				DividendMapEntity dividendEntity = (DividendMapEntity)msg.obj;
				if (dividendEntity != null) {
					if (isLoad) {
						my_ranking_list3.stopLoadMore();
					} else {
						my_ranking_list3.stopRefresh();
					}
					if (dividendEntity.isSuccess()) {
						setData(dividendEntity.getDividendMap());
					}
				}
				break;
			default:
				break;
			}
		};
	};
	
	protected void setData(RecommendMapBean dividendMap) {
		if (dividendMap != null) {
			MemberMapBean memberBean = dividendMap.getMemberMap();//我的信息
			if (memberBean != null) {
				username = memberBean.getUsername();
				ImageManagerUtil.displayHead(iv_head_img, memberBean.getHeadPortrait());
				tv_name.setText("我");
				// Exact match on "female"; any other value, null included, shows the male icon.
				if ("female".equals(memberBean.getGender())) {
					iv_sex.setImageResource(R.drawable.woman_img);
				}else {
					iv_sex.setImageResource(R.drawable.man_img);
				}
				// System members get "--" placeholders instead of a rank and an amount.
				if (MyConstant.isSystemMember) {
					tv_ranking.setText("--");
					tv_sum.setText("--");
				} else {
					tv_ranking.setText(memberBean.getRank());
					tv_sum.setText("￥"+memberBean.getPrice());
				}
			}
			// A non-empty page goes to the adapter. An empty page after the first shows a
			// no-more-data toast, and an empty first page leaves the list as update cleared it.
			if (dividendMap.getMemberMaps() != null && dividendMap.getMemberMaps().size() > 0) {
				rAdapter.setLocalList(dividendMap.getMemberMaps(),true);
			} else if (pageNumber > 1) {
				AppUtils.showToast(mContext, "没有更多数据了");
			}
		}
	}

	private void init() {
		tv_label.setText("分红金额：");
		rAdapter = new RankingAdapter(mContext, 3);
		my_ranking_list3.setAdapter(rAdapter);
		initPullListView(my_ranking_list3);
	}
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Hidden pages do nothing and showing the page reloads it. Visibility can be reported
		// before onCreateView, so mContext is filled in here when still null.
		if (isVisibleToUser) {
			if (mContext==null) {
				mContext = getActivity();
			}
			update();
		}
	}
	
	@Override
	protected void update() {
		super.update();
		// Clearing first makes a refresh replace the rows instead of adding to them. The null
		// checks cover a call that arrives before onCreateView has built the adapter and
		// HttpResult.
		if (rAdapter != null) {
			rAdapter.clear();
		}
		if (httpResult == null) {
			httpResult = new HttpResult(mContext, mHandler,"加载中...");
		}
		httpResult.rank_dividend_rank(pageNumber+"");
	}
	
	@Override
	protected void loadMore() {
		super.loadMore();
		// The list is not cleared here, so the current rows stay on screen while the next page is
		// requested.
		httpResult.rank_dividend_rank(pageNumber + "");
	}
	
	private void rigiterBroadcast() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.setPriority(1000);
		// From Android 13 the receiver is registered as not exported, so broadcasts from other
		// apps do not reach it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			mContext.registerReceiver(myReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			mContext.registerReceiver(myReceiver, filter);
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Each onCreateView registers a new receiver, so it is released together with the view to
		// keep registrations paired.
		if (myReceiver != null) {
			mContext.unregisterReceiver(myReceiver);
		}
	}
	
	@OnClick(R.id.iv_head_img)
	public void OnClick(View v) {
		// Taps too soon after the previous one are ignored, so a quick double tap opens
		// UserInfoActivity only once.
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
	
	private MyReceiver myReceiver = null;

	private class MyReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			
			
		}
	}
}
