/*
 * Lists the member's performance-value bills with the total passed in by the caller. init sets up
 * the adapter and pull list, then calls update, which clears the list and requests the bills;
 * mHandler receives the reply, stops the refresh header and fills the adapter. Loading more is
 * turned off, so each refresh replaces the whole list.
 */
package com.fenbevex.admireworld.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.pullview.AbPullListView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.adapter.PermanceValueAdapter;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.bean.PointBillsBean;
import com.fenbevex.admireworld.entity.PointBillsEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;

import java.util.List;

public class MyPerformanceValue extends MyBaseActivity{
	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;
	/**
	 * 总额
	 */
	@AbIocView(id = R.id.tv_sum)
	private TextView tv_sum;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.my_value_list)
	private AbPullListView my_value_list;
	private PermanceValueAdapter perAdapter;
	private String total_value="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_performance_value);
		httpResult=new HttpResult(mContext, mHandler, "加载中...");
		init();
	}
	@Override
	protected void init() {
		tv_activity_title.setText("我的绩值");
		// The total comes from the "total_permancevalue" extra and is shown as given, not computed
		// from the bills.
		total_value=getIntent().getStringExtra("total_permancevalue");
		tv_sum.setText(total_value);
		perAdapter=new PermanceValueAdapter(mContext);
		my_value_list.setAdapter(perAdapter);
		initPullListView(my_value_list);
		// Only pull-to-refresh is active; loadMore only defers to the base class.
		my_value_list.setPullLoadEnable(false);
		update();
	}
	@Override
	protected void update() {
		super.update();
		if (perAdapter!=null) {
			// Cleared before the request so a refresh never shows old rows mixed with new ones.
			perAdapter.clear();
		}
		httpResult.point_bill();
	}
	@Override
	protected void loadMore() {
		super.loadMore();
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
	private Handler mHandler=new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HttpConstant.POINT_BILL://流水记录 point/bills
				PointBillsEntity pEntity=(PointBillsEntity) msg.obj;
				if (pEntity!=null) {
					if (pEntity.isSuccess()) {
						pEntity.getPage();
						List<PointBillsBean> memberPointBills=pEntity.getMemberPointBills();
						// isLoad is the base class's flag; when it is false, the pull header's
						// refresh animation is stopped here.
						if (!isLoad) {
							my_value_list.stopRefresh();
						}
						// An empty or missing bill list adds nothing, leaving the list as update
						// cleared it.
						if (memberPointBills!=null && memberPointBills.size()>0) {
							perAdapter.setLocalList(memberPointBills, true);
						}
					}else {
						AppUtils.showToast(mContext, pEntity.getError());
					}
				}
				break;
			default:
				break;
			}
		};
	};
}
