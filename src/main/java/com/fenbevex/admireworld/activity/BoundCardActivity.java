/*
 * Shows which payout methods (Alipay, WeChat, bank card) the wallet already has, and sends each
 * tap either to binding a new method or, in withdraw mode, back to the caller. init reads the mode
 * and the wallet bean from the launching intent and sets the bound/unbound indicators and flags,
 * which mOnClick then consults. A receiver registered in onCreate keeps the bank card count and
 * flag current, and onDestroy unregisters it. A static reference lets closeActivity finish the
 * live instance from another screen.
 */
package com.fenbevex.admireworld.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.bean.MyWalletBean;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.StringUtil;

public class BoundCardActivity extends MyBaseActivity{
	/**
	 * Holds the most recently created instance so closeActivity can finish it. onDestroy clears it
	 * only when it still points at the instance being destroyed.
	 */
	private static Activity mActivity = null;
	@AbIocView(id = R.id.tv_yetbound1)
	private TextView tv_yetbound1;
	@AbIocView(id = R.id.tv_cardnum)
	private TextView tv_cardnum;
	@AbIocView(id = R.id.tv_arrow1)
	private TextView tv_arrow1;
	@AbIocView(click = "mOnClick",id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(click = "mOnClick",id = R.id.rl_alipay)
	private RelativeLayout rl_alipay;
	@AbIocView(id = R.id.tv_yetbound2)
	private TextView tv_yetbound2;
	@AbIocView(id = R.id.tv_arrow2)
	private TextView tv_arrow2;
	@AbIocView(click = "mOnClick",id = R.id.rl_wechat)
	private RelativeLayout rl_wechat;
	@AbIocView(click = "mOnClick",id = R.id.rl_balance)
	private RelativeLayout rl_balance;
	private MyWalletBean appBean;
	/**
	 * True when the Alipay account is empty, meaning a tap should open the binding screen;
	 * isWeChat follows the same rule. isBankCard has the opposite sense: it is true when at least
	 * one card exists.
	 */
	private boolean isAliPay = false;
	private boolean isWeChat = false;
	private boolean isBankCard = false;
	/**
	 * Screen mode from the intent: 1 binds methods and 2 picks one for withdrawal. Any other value
	 * keeps the layout's title and makes the bank row do nothing.
	 */
	private int type = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_boundcard);
		// mHandler is a field initializer, so it already exists here; HttpResult delivers its
		// results to it.
		httpResult = new HttpResult(mContext, mHandler, "加载中...");
		mActivity = this;
		init();
		rigiterBroadcast();
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			}
		}
	};
	@Override
	protected void init() {
		type = getIntent().getIntExtra("type", 0);
		if(type==1){
			tv_activity_title.setText("绑定");
		}else if(type==2){
			tv_activity_title.setText("提现");
		}
		// With no appBean extra this block is skipped. All three flags then keep their false
		// defaults and the indicators keep their layout state.
		appBean = (MyWalletBean) getIntent().getSerializableExtra("appBean");
		if(appBean!=null){
			if(!StringUtil.isNull(appBean.getAlipay_account())){
				tv_yetbound1.setVisibility(View.VISIBLE);
				tv_arrow1.setVisibility(View.GONE);
				isAliPay = false;
			}else{
				tv_yetbound1.setVisibility(View.GONE);
				tv_arrow1.setVisibility(View.VISIBLE);
				isAliPay = true;
			}
			if(!StringUtil.isNull(appBean.getWechat_account())){
				tv_yetbound2.setVisibility(View.VISIBLE);
				tv_arrow2.setVisibility(View.GONE);
				isWeChat = false;

			}else{
				tv_yetbound2.setVisibility(View.GONE);
				tv_arrow2.setVisibility(View.VISIBLE);
				isWeChat = true;
			}
			// A count of 3 shows "3张". Zero or less still shows the count view, as "0张".
			if(appBean.getBank_count()>0){
				tv_cardnum.setVisibility(View.VISIBLE);
				tv_cardnum.setText(appBean.getBank_count() + "张");
				isBankCard = true;
			}else{
				tv_cardnum.setVisibility(View.VISIBLE);
				tv_cardnum.setText("0张");
				isBankCard = false;
			}

		}
	}

	public void mOnClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.rl_alipay:
			// An unbound Alipay account opens the account entry screen with type 1. A bound one
			// matters only in withdraw mode, where the activity returns RESULT_OK with flag 1 to
			// its caller and closes. In bind mode a bound account does nothing.
			if(isAliPay){
				intent = new Intent(this,BoundValidaActivity.class);
				intent.putExtra("type", 1);
				startActivity(intent);
			}else{
				if(type == 2){
					intent.putExtra("flag",1);
					setResult(RESULT_OK,intent);
					finish();
				}
			}
			break;
		// Same rule as the Alipay row, using type 2 and flag 2.
		case R.id.rl_wechat:
			if(isWeChat){
				intent = new Intent(this,BoundValidaActivity.class);
				intent.putExtra("type", 2);
				startActivity(intent);
			}else{
				if(type == 2){
					intent.putExtra("flag",2);
					setResult(RESULT_OK,intent);
					finish();
				}
			}
			break;
		case R.id.rl_balance:
			// In bind mode, existing cards open the card list with flag 2 and no cards open the
			// bank binding screen. Withdraw mode always opens the card list with flag 1, whether
			// or not cards exist.
			if(type==1){
				if(isBankCard){
					Intent intent2 = new Intent(this,MyBankCardActivity.class);
					intent2.putExtra("flag", 2);
					startActivity(intent2);
				}else{
					startActivity(BoundBankActivity.class);
				}
			}else if(type==2){
				Intent intent2 = new Intent(this,MyBankCardActivity.class);
				intent2.putExtra("flag", 1);
				startActivity(intent2);
			}
			break;
		case R.id.iv_back:
			finish();
			break;
		default:
			break;
		}
	}

	private MyReceiver myReceiver = null;
	private void rigiterBroadcast(){
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		// Priority 1000 places this receiver early when the action is sent as an ordered
		// broadcast.
		filter.setPriority(1000);
		filter.addAction("delbankcard_refult");
		// From Android 13 (API 33) the exported state must be declared, and RECEIVER_NOT_EXPORTED
		// keeps broadcasts from other apps from reaching it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(myReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(myReceiver, filter);
		}
	}
	// Updates the bank card count after a card is deleted elsewhere
	private class MyReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if("delbankcard_refult".equals(action)){
				// A missing size reads as -1 and falls into the else branch like zero. In that
				// branch the count view is hidden rather than showing "0张" as init does.
				int size = intent.getIntExtra("size",-1);
				if(size>0){
					tv_cardnum.setVisibility(View.VISIBLE);
					tv_cardnum.setText(size+"张");
					isBankCard = true;
				}else{
					tv_cardnum.setVisibility(View.GONE);
					isBankCard = false;
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		// Pairs with the registration in rigiterBroadcast, so the receiver does not outlive the
		// activity.
		if (myReceiver != null) {
			unregisterReceiver(myReceiver);
		}
		if (mActivity == this) {
			mActivity = null;
		}
		super.onDestroy();
	}	
	/**
	 * Lets other screens finish this one; it does nothing when no instance is live.
	 */
	public static void closeActivity(){
		if(mActivity!=null){
			mActivity.finish();
		}
	}
}
