/*
 * Shows the current user's row and a paged list from the recommendation ranking. onCreateView
 * wires the injected views, creates the HttpResult that posts replies to mHandler, and calls
 * init(), which sets up the adapter and sends the first request through update(). Refresh and
 * visibility changes go through update(), which clears the list and requests pageNumber again,
 * while loadMore() requests without clearing. mHandler stops the matching pull indicator and hands
 * successful data to setData(), which fills the header row and the adapter.
 */
package com.fenbevex.admireworld.fragment;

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
import com.fenbevex.admireworld.entity.RecommendMapEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;
import com.fenbevex.admireworld.utils.ImageManagerUtil;
import com.fenbevex.admireworld.utils.NoDoubleClickUtils;
import com.fenbevex.admireworld.view.RoundImageView;

public class RecRankingFragment extends BaseFragment{

	@ViewInject(R.id.my_ranking_list1)
	private AbPullListView my_ranking_list1;
	
	@ViewInject(R.id.iv_head_img)
	private RoundImageView iv_head_img;
	@ViewInject(R.id.tv_name)
	private TextView tv_name;
	@ViewInject(R.id.iv_sex)
	private ImageView iv_sex;
	@ViewInject(R.id.tv_label)
	private TextView tv_label;
	@ViewInject(R.id.tv_ranking)
	private TextView tv_ranking;
	@ViewInject(R.id.tv_sum)
	private TextView tv_sum;
	
	private RankingAdapter rAdapter;
	
	private String username = "";
	
	private  View view = null;

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, which is why InflateParams is suppressed.
		view = inflater.inflate(R.layout.fragment_recranking, null);
		mContext = getActivity();
		// httpResult must exist before init() runs, because init() ends with update(), which sends
		// the first request through it.
		httpResult = new HttpResult(mContext, mHandler, "加载中...");
		ViewUtils.inject(this,view);
		// Registers on mContext; the matching unregister is in onDestroyView, so each created view
		// registers exactly once.
		rigiterBroadcast();
		init();
		return view;
	}


	/**
	 * Runs on the thread that created the fragment. Only RANK_RECOMMEND_RANK is handled, and its
	 * msg.obj is expected to be a RecommendMapEntity.
	 */
	private  Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HttpConstant.RANK_RECOMMEND_RANK:// 推荐排行
				RecommendMapEntity recommendEntity = (RecommendMapEntity)msg.obj;
				if (recommendEntity != null) {
					// isLoad selects which pull indicator to stop, footer for load-more or header
					// for refresh. It is stopped even when isSuccess() is false; only a null
					// entity leaves the indicator running.
					if (isLoad) {
						my_ranking_list1.stopLoadMore();
					}else {
						my_ranking_list1.stopRefresh();
					}
					if(recommendEntity.isSuccess()){
						setData(recommendEntity.getRecommendMap());
					}
				}
				break;
			default:
				break;
			}
		}
	};
	
	protected void setData(RecommendMapBean recommendMap) {
		if(recommendMap != null){
			MemberMapBean memberBean = recommendMap.getMemberMap();
			if(memberBean != null){
				// Kept so the avatar click can open this user's profile.
				username = memberBean.getUsername();
				ImageManagerUtil.displayHead(iv_head_img, memberBean.getHeadPortrait());
				tv_name.setText("我");
				if("female".equals(memberBean.getGender()))
				{
					iv_sex.setImageResource(R.drawable.woman_img);
				}else {
					iv_sex.setImageResource(R.drawable.man_img);
				}
				// When MyConstant.isSystemMember is set, rank and count show "--" instead of the
				// server values.
				if(MyConstant.isSystemMember){
					tv_ranking.setText("--");
					tv_sum.setText("--");
				}else{
					tv_ranking.setText(memberBean.getRank());
					tv_sum.setText(memberBean.getCount());
				}
			}
			
			// A non-empty list goes to the adapter. An empty one shows the "no more data" toast
			// only past page 1, so an empty first page shows nothing.
			if(recommendMap.getMemberMaps() != null && recommendMap.getMemberMaps().size() > 0){
				rAdapter.setLocalList(recommendMap.getMemberMaps(), true);
			}else {
				if(pageNumber > 1){
					AppUtils.showToast(mContext, "没有更多数据了");
				}
			}
		}
	}


	private void init() {
		tv_label.setText("推荐人数：");
		rAdapter = new RankingAdapter(mContext, 1);
		my_ranking_list1.setAdapter(rAdapter);
		initPullListView(my_ranking_list1);
		update();
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// ViewPager makes the first page visible before it is attached; its first load is then
		// left to init(). The list is re-requested each time the tab becomes visible.
		if (isVisibleToUser && isAdded()) {
			if(mContext == null){
				mContext = getActivity();
			}
			
			update();
		}
	}
	
	
	@Override
	protected void update() {
		// The null checks cover setUserVisibleHint calling this after the fragment is added but
		// before init() has built the adapter.
		super.update();
		if(rAdapter != null)
		{
			rAdapter.clear();
		}
		if(httpResult==null)
		{
			httpResult = new HttpResult(mContext, mHandler, "加载中...");
		}
		httpResult.rank_recommend_rank(pageNumber+"");
	}
	@Override
	protected void loadMore() {
		super.loadMore();
		// Unlike update(), the adapter is not cleared first; pageNumber is sent as a decimal
		// string.
		httpResult.rank_recommend_rank(pageNumber+"");
	}


	private MyReceiver myReceiver = null;
	private void rigiterBroadcast() {
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.setPriority(1000);
		// From API 33 (TIRAMISU) a runtime receiver must declare whether it is exported;
		// RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			mContext.registerReceiver(myReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			mContext.registerReceiver(myReceiver, filter);
		}
	}
	
	private class MyReceiver extends BroadcastReceiver{

		@Override
		public void	onReceive(Context context, Intent intent) {
			
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (myReceiver != null) {
			mContext.unregisterReceiver(myReceiver);
		}
	}

	@OnClick({ 
		R.id.iv_head_img })  
	public void OnClick(View v) {
		// A second tap within NoDoubleClickUtils' window is dropped, so only one profile screen
		// opens.
		if(NoDoubleClickUtils.isDoubleClick()){
			return;
		}
		switch (v.getId()) {
		case R.id.iv_head_img:// 头像
			Intent intent = new Intent(mContext,UserInfoActivity.class);
			// Before the first successful response, username is still the empty initial value.
			intent.putExtra("username", username);
			mContext.startActivity(intent);
			break;

		default:
			break;
		}
		
	}
}
