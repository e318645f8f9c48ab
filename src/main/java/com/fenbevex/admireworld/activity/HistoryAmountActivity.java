/*
 * Lists dividend history in a pull-to-refresh AbPullListView backed by HistoryAdapter, loaded page
 * by page with getMyBlanceDetail("dividend", pageNumber). update clears the adapter before it asks
 * for data, and loadMore asks again with the current pageNumber. pageNumber and isLoad are
 * inherited from MyBaseActivity and are not set in this class. Replies arrive on mHandler, which
 * stops a pull indicator, adds the returned rows and switches the empty view by the adapter's
 * count.
 */
package com.fenbevex.admireworld.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.pullview.AbPullListView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.adapter.HistoryAdapter;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.bean.BalanceBean;
import com.fenbevex.admireworld.entity.BalanceEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;

import java.util.List;

/** 
 * @description HistoryAmountActivity.java 历史分红
 */
public class HistoryAmountActivity extends MyBaseActivity {
	@AbIocView(id = R.id.tv_activity_title)private TextView tv_activity_title;/** 标题栏*/
	@AbIocView(click="mOnClick",id=R.id.iv_back)private ImageView iv_back;/** 退出*/
	
	@AbIocView(id = R.id.lv_history)private AbPullListView lv_history;/** 历史分红*/
	@AbIocView(id = R.id.view_null)private LinearLayout view_null;/** 暂无数据*/
	@AbIocView(id = R.id.null_text)private TextView null_text;/** 没有消息*/
	private HistoryAdapter mAdapter;//历史适配器
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_historyamount);
		httpResult=new HttpResult(mContext,mHandler,"加载中...");
		init();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("历史分红");
		mAdapter=new HistoryAdapter(mContext, 0);
		lv_history.setAdapter(mAdapter);//设置适配器
		// Called after setAdapter; the first load does not wait for a pull but comes from the
		// direct update call.
		initPullListView(lv_history);
		update();
	}
	
	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void update() {
		super.update();
		// Clearing before the request means refreshed rows replace the old list instead of being
		// added after it.
		if(mAdapter!=null){
			mAdapter.clear();
		}
		// Same request as loadMore; the two differ only in the clear above and in the inherited
		// state their super calls may change.
		httpResult.getMyBlanceDetail("dividend", pageNumber);
	}
	
	@Override
	protected void loadMore() {
		super.loadMore();
		httpResult.getMyBlanceDetail("dividend",pageNumber);
	}
	
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HttpConstant.GETMYBALANCEDETAIL://余额
				BalanceEntity mEntity = (BalanceEntity) msg.obj;
				if (mEntity != null) {
					if (mEntity.isSuccess()) {
						List<BalanceBean> baLsit=mEntity.getBillFundMaps();
						// isLoad picks which pull indicator to stop. A failed response stops
						// both.
						if(isLoad){
							lv_history.stopLoadMore();
						}else{
							lv_history.stopRefresh();
						}
						if(baLsit!=null){
							if(baLsit.size()>0){
								// A null or empty page leaves the adapter's contents as they were.
								mAdapter.setLocalList(baLsit, true);
							}
						}
						  // Runs after every successful reply. Example: an update returns an empty
						  // list, the count stays 0 after the clear, and that count is what
						  // showNoDataUpdate receives.
						  AppUtils.showNoDataUpdate(lv_history,view_null, mAdapter.getCount());
					}else{
						lv_history.stopLoadMore();
						lv_history.stopRefresh();
						AppUtils.showToast(mContext, mEntity.getError());
					}
				}
				break;
			default:
				break;
			}
		}

	};
}
