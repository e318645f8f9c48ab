/*
 * Shows how a payment ended and closes the screens that led to it. init runs once from onCreate.
 * It finishes the pay-way, balance, drafts and title screens and the WeChat pay callback screen,
 * then reads the "paystate" extra. The layout's default look is the success state; a failure
 * rewrites the icon, texts, colours and button. The amount shown comes from MyConstant.payAmount,
 * which the order screen fills before payment starts.
 */
package com.fenbevex.admireworld.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.base.BaseApplication;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.base.MyConstant;
import com.fenbevex.admireworld.wxapi.WXPayEntryActivity;

/**
 * 支付结果
 */
public class PayStateActivity extends MyBaseActivity{
	
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;	

	@AbIocView(id = R.id.iv_pay_state)
	private ImageView iv_pay_state;
	@AbIocView(id = R.id.tv_pay_state)
	private TextView tv_pay_state;
	@AbIocView(id = R.id.tv_pay_count)
	private TextView tv_pay_count;
	@AbIocView(click = "mOnClick", id = R.id.tv_pay_text_state)
	private TextView tv_pay_text_state;
	/**
	 * Latest live instance, used by closeActivity so other screens can finish this one. onDestroy
	 * clears it only when it still points here, so an older instance being destroyed does not drop
	 * a newer one.
	 */
	private static Activity mActivity = null;
	
	private String order_sn = "";
	private boolean isPaySuccess = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_state_success);		
		mActivity = this;
		init();
	}

	@Override
	protected void onDestroy() {
		if (mActivity == this) {
			mActivity = null;
		}
		super.onDestroy();
	}

	@Override
	protected void init() {
		SelectPayWayActivity.closeActivity();
		BalancePaymentActivity.closeActivity();
		MyDraftsActivity.closeActivity();
		MyTitleActivity.closeActivity();
		BaseApplication.getInstance().closeExistActivity(WXPayEntryActivity.class);	
		tv_activity_title.setText("支付状态");
		order_sn = getIntent().getStringExtra("order_sn");
		// Defaults to false, so an intent without this extra is shown as a failed payment.
		isPaySuccess = getIntent().getBooleanExtra("paystate", false);
        if (isPaySuccess) {
        	tv_pay_count.setText(MyConstant.payAmount);
		} else {
			iv_pay_state.setImageResource(R.drawable.pay_state2);
			tv_pay_state.setText("支付失败");
			tv_pay_count.setText(MyConstant.payAmount+"元");
			tv_pay_count.setTextColor(getResources().getColor(R.color.bg_head));
			tv_pay_text_state.setText("返回首页");
			tv_pay_text_state.setTextColor(getResources().getColor(R.color.bg_head));
			tv_pay_text_state.setBackgroundResource(R.drawable.pay_state_button_bg2);
		}
	}

	/**
	 * Bound through the click name in the AbIocView annotations, so it must stay public with this
	 * name and a single View parameter.
	 */
	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_pay_text_state:
			// Besides finishing itself, closes the attend screen and broadcasts
			// "switch_to_homepage" so a listening screen can switch to the home page.
			MyAttendActivity.closeActivity();
			sendBroadcast(new Intent("switch_to_homepage"));
			finish();
			break;

		default:
			break;
		}
	}
	public static void closeActivity(){	
		if(mActivity != null){		
		 mActivity.finish();
		}
	}
}
