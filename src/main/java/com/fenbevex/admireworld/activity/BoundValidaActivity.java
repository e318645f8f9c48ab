/*
 * Collects an Alipay or WeChat account name and forwards it, with the account type, to
 * ValidationActivity. init chooses the title and input hint from the type extra (1 Alipay, 2
 * WeChat), and mOnClick checks the input before navigating. A static reference lets closeActivity
 * finish the live instance from another screen.
 */
package com.fenbevex.admireworld.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;
import com.fenbevex.admireworld.utils.StringUtil;

public class BoundValidaActivity extends MyBaseActivity{
	/**
	 * Set in onCreate and cleared in onDestroy only if it still refers to this instance, so
	 * clearing it never drops a newer instance.
	 */
	private static Activity mActivity = null;
	@AbIocView(click = "mOnClick",id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.et_input)
	private EditText et_input;
	@AbIocView(click = "mOnClick",id = R.id.bt_next)
	private Button bt_next;
	private int type = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bound_validation);
		httpResult = new HttpResult(mContext, mHandler, "加载中...");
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
		// The same type value is passed on unchanged to ValidationActivity in mOnClick.
		type = getIntent().getIntExtra("type", 0);
		if(type==1){
			tv_activity_title.setText("绑定支付宝");
			et_input.setHint("请输入支付宝账号");
		}else if(type==2){
			tv_activity_title.setText("绑定微信");
			et_input.setHint("请输入微信账号");
		}
	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.bt_next:
			// Input is trimmed, so a name made only of spaces counts as empty, and the trimmed
			// value is what gets forwarded. With a type other than 1 or 2, empty input shows no
			// toast and nothing happens.
			String account = et_input.getText().toString().trim();
			if(!StringUtil.isNull(account)){
				Intent intent = new Intent(this,ValidationActivity.class);
				intent.putExtra("type", type);
				intent.putExtra("account", account);
				startActivity(intent);
			}else{
				if(type==1){
					AppUtils.showToast(mContext, "请输入支付宝账号");
				}else if(type==2){
					AppUtils.showToast(mContext, "请输入微信账号");
				}
			}

			break;
		default:
			break;
		}
	}

	public static void closeActivity(){
		if(mActivity!=null){
			mActivity.finish();
		}
	}
}
