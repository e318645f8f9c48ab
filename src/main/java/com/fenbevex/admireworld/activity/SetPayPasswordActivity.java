/*
 * Handles the first step of setting, changing or recovering the pay password: the user enters a
 * phone number, requests an SMS code, then submits it, and on success ResetPwActivity opens with
 * the phone and code. The type extra only picks the title, and all three types send the same
 * "resetPayPwd" scene. Requests go through HttpResult, and their results come back asynchronously
 * as messages to mHandler, which must therefore exist before init wires up the clicks. The shared
 * layout is trimmed in init by hiding its labels and first divider.
 */
package com.fenbevex.admireworld.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.base.MyConstant;
import com.fenbevex.admireworld.entity.BaseEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;
import com.fenbevex.admireworld.utils.StringUtil;
import com.fenbevex.admireworld.view.TimeCount;

/** 设置、修改、忘记支付密码
 */
public class SetPayPasswordActivity extends MyBaseActivity {
	
	/**
	 * Same static-instance pattern as the other closable activities: cleared in onDestroy only
	 * when it still refers to this instance.
	 */
	private static Activity mActivity = null;
	
	@AbIocView(id = R.id.tv_label1)
	private TextView tv_label1;
	@AbIocView(id = R.id.tv_label2)
	private TextView tv_label2;
	@AbIocView(id = R.id.v_line1)
	private View v_line1;
	@AbIocView(id = R.id.v_line2)
	private View v_line2;
	
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	
	@AbIocView(click = "mOnClick",id = R.id.iv_back)
	private ImageView iv_back;
	
	@AbIocView(id = R.id.et_phone)
	private EditText et_phone;
	@AbIocView(id = R.id.et_identifying_code)
	private EditText et_identifying_code;
	
	@AbIocView(click = "mOnClick", id = R.id.bt_get_code)
	private Button bt_get_code;
	@AbIocView(click = "mOnClick", id = R.id.bt_next)
	private Button bt_next;

	private int type = -1;//1设置支付密码，2修改支付密码 ，3忘记支付密码
	private String phone = "";
	private String code = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgetpassword);
		mActivity = this;
		// httpResult is created before init so any click can send requests; their results are
		// posted to mHandler keyed by HttpConstant codes.
		httpResult = new HttpResult(mContext, mHandler, "加载中...");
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
		// Defaults to 1 when the extra is missing; a value other than 1 to 3 leaves the title as
		// the layout sets it.
		type = getIntent().getIntExtra("type", 1);
		tv_label1.setVisibility(View.GONE);
		tv_label2.setVisibility(View.GONE);
		v_line1.setVisibility(View.GONE);
		v_line2.setVisibility(View.VISIBLE);
		if (type == 1) {//设置支付密码
			tv_activity_title.setText("设置支付密码");
		} else if (type == 2) {//修改支付密码
			tv_activity_title.setText("修改支付密码");
		} else if (type == 3) {//忘记支付密码
			tv_activity_title.setText("忘记支付密码");
		}
		et_phone.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// At exactly 11 characters the number is checked as a mobile number; a valid one
				// enables the code button, and an invalid one shows a toast without changing the
				// button state.
				if (et_phone.getText().toString().trim().length() == 11) {
					if (StringUtil.isMobileNum(et_phone.getText().toString().trim())) {
		        		bt_get_code.setClickable(true);
		        		bt_get_code.setBackgroundResource(R.drawable.huoquyanzhengma_kedianji);
		        	} else {
		        		AppUtils.showToast(mContext, "手机号格式不对");
					}
					
				} else if (et_phone.getText().toString().trim().length() > 11) {
					AppUtils.showToast(mContext, "手机号最多11位");
					bt_get_code.setClickable(false);
	        		bt_get_code.setBackgroundResource(R.drawable.huoquyanzhengma);
				} else {
					bt_get_code.setClickable(false);
	        		bt_get_code.setBackgroundResource(R.drawable.huoquyanzhengma);
				}
			}
		});
	}

	public void mOnClick(View view){
		// Both fields are reread on every click, so phone and code hold the values from the last
		// click, and the handler later forwards these to ResetPwActivity.
		phone = et_phone.getText().toString().trim();
		code = et_identifying_code.getText().toString().trim();
		
		switch (view.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.bt_get_code://获取验证码
			if (StringUtil.isEmpty(phone)) {
				AppUtils.showToast(mContext, "请输入手机号");
			} else if (!StringUtil.isMobileNum(phone)) {
				AppUtils.showToast(mContext, "手机号格式不对");
			} else {
				// Sends the code request with the "resetPayPwd" scene and the stored token; the
				// reply arrives as SEND_CODE.
				httpResult.send_code(phone, "resetPayPwd", MyConstant.token);
			}
			break;
		case R.id.bt_next://下一步
			if (StringUtil.isEmpty(phone)) {
				AppUtils.showToast(mContext, "请输入手机号");
			} else if (!StringUtil.isMobileNum(phone)) {
				AppUtils.showToast(mContext, "手机号格式不对");
			} else if (StringUtil.isEmpty(code)) {
				AppUtils.showToast(mContext, "请输入验证码");
			} else {
				// Checks the phone and code with the server; the reply arrives as
				// CHECK_PHONEN_NUMBER.
				httpResult.check_phone_exist(et_phone.getText().toString().trim(), 
						code, "resetPayPwd");
			}
			break;
		default:
			break;
		}
		
	}
	
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			BaseEntity baseEntity = null;
			switch (msg.what) {
			case HttpConstant.SEND_CODE://发送验证码
				baseEntity = (BaseEntity) msg.obj;
				if (baseEntity != null) {
					if (baseEntity.isSuccess()) {
						// Next is made clickable and styled active once a code has been sent
						// successfully.
						bt_next.setClickable(true);
						bt_next.setBackgroundResource(R.drawable.login_button_bg1);
						//开始计时
						TimeCount time = new TimeCount(60000, 1000, mContext, bt_get_code);
				        time.start();
					} else {
						AppUtils.showToast(mContext, baseEntity.getError());
					}
				}
				break;
			case HttpConstant.CHECK_PHONEN_NUMBER://验证验证码是否正确 
				baseEntity = (BaseEntity) msg.obj;
				if (baseEntity != null) {
					if (baseEntity.isSuccess()) {
						// Passes the phone and code captured at the last click, not the current
						// field text.
						startActivity(new Intent(mContext, ResetPwActivity.class).
								putExtra("phone", phone).putExtra("code", code));
					} else {
						// Appending "" turns a null error into the text "null", so a toast is
						// always shown.
						AppUtils.showToast(mContext, baseEntity.getError()+"");
					}
				} 
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Does nothing when no instance is live.
	 */
	public static void closeActivity() {
		if(mActivity != null){
			mActivity.finish();
		}
		
	}
}
