/*
 * Shows the member's dividend total, passed in by the caller as the "amount" extra, and opens the
 * dividend history on tap.
 */
package com.fenbevex.admireworld.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.base.MyConstant;
import com.fenbevex.admireworld.utils.StringUtil;

/**
 * 我的分红
 */
public class MyOutBonusActivity extends MyBaseActivity {

	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	// 累计获得奖励
	@AbIocView(id = R.id.rl_cumulative, click = "mOnClick")
	private RelativeLayout rl_cumulative;
	@AbIocView(id = R.id.tv_money)
	private TextView tv_money;
	// 分红记录
	@AbIocView(id = R.id.rl_history, click = "mOnClick")
	private RelativeLayout rl_history;
	private String amount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_outbound);
		init();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("我的分红");
		
		// The amount arrives already formatted as text; it is not requested here.
		amount = getIntent().getStringExtra("amount");
		
		// System members always see "--" whatever amount was passed.
		if(MyConstant.isSystemMember){
			tv_money.setText("--");
		}else{
			// When StringUtil.isNull rejects the amount, the layout's default text stays.
			if(!StringUtil.isNull(amount)){
				tv_money.setText(amount);
			}
		}
	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.rl_history:
			// Opens the history screen through the base class's class-based startActivity helper.
			startActivity(HistoryAmountActivity.class);
			break;
		}
	}
}
