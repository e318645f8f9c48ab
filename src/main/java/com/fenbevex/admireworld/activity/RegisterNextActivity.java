/*
 * The first registration step: it collects a phone number, requests an SMS code, and asks the
 * server to check the phone and code before moving on. Two TextWatchers gate the buttons. The
 * get-code button becomes clickable only for an 11-character number that passes isMobileNum, and
 * the next button only when the code field holds six characters. mOnClick reads both fields into
 * phone and code at the start of every click, and the handler forwards those values to
 * RegisterActivity after a successful check. A successful SEND_CODE reply starts a 60-second
 * countdown on the get-code button.
 */
package com.fenbevex.admireworld.activity;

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
import com.fenbevex.admireworld.entity.BaseEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;
import com.fenbevex.admireworld.utils.StringUtil;
import com.fenbevex.admireworld.view.TimeCount;

/**
 * 注册下一步 输入手机号和验证码
 */
public class RegisterNextActivity extends MyBaseActivity{
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(click = "mOnClick", id = R.id.bt_get_code)
	private Button bt_get_code;
	@AbIocView(click = "mOnClick", id = R.id.bt_next)
	private Button bt_next;
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(id = R.id.et_phone)
	private EditText et_phone;
	@AbIocView(id = R.id.et_identifying_code)
	private EditText et_identifying_code;
	
	private String enPassword = "";
	private String recommdCode = "";
	private String nickname = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_next);
		httpResult = new HttpResult(mContext,mHandler,"加载中...");
		init();
	}
	@Override
	protected void init() {
		tv_activity_title.setText("注册");
		
		enPassword = getIntent().getStringExtra("enPassword");
		recommdCode = getIntent().getStringExtra("recommdCode");
		nickname = getIntent().getStringExtra("nickname");
		
		// Next stays unclickable until the code watcher sees six characters.
		bt_next.setClickable(false);
		et_phone.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// For example, a 10-digit entry quietly disables the button, and an 11-digit entry
				// that fails isMobileNum disables it and shows a toast on each edit that leaves 11
				// characters.
				if(et_phone.getText().toString().trim().length()==11){
					if(StringUtil.isMobileNum(et_phone.getText().toString().trim())){
						bt_get_code.setClickable(true);
						bt_get_code.setBackgroundResource(R.drawable.huoquyanzhengma_kedianji);
					}else{
						bt_get_code.setClickable(false);
						bt_get_code.setBackgroundResource(R.drawable.huoquyanzhengma);
						AppUtils.showToast(mContext, "手机号格式不对");
					}
				}else{
					bt_get_code.setClickable(false);
					bt_get_code.setBackgroundResource(R.drawable.huoquyanzhengma);
				}
			}
		});
		et_identifying_code.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Only the length is checked here; the code's content is judged by the server
				// during check_phone_exist.
				if(et_identifying_code.getText().toString().trim().length()==6){
					bt_next.setClickable(true);
					bt_next.setBackgroundResource(R.drawable.login_button_bg1);
				}else{
					bt_next.setClickable(false);
					bt_next.setBackgroundResource(R.drawable.login_button_bg2);
				}
			}
		});
		
	}

	/**
	 * Reassigned at the start of every click, so the handler forwards the values from the last
	 * click even if the fields were edited after it.
	 */
	private String phone = "";
	private String code = "";
	public void mOnClick(View v) {
		phone = et_phone.getText().toString().trim();
		code = et_identifying_code.getText().toString().trim();
		switch (v.getId()) {
		case R.id.bt_next:
			// 点击下一步
			if (StringUtil.isEmpty(phone)) {
				AppUtils.showToast(mContext, "请输入手机号");
			} else if (!StringUtil.isMobileNum(phone)) {
            	  AppUtils.showToast(mContext, "手机号格式不对");
			}else if (StringUtil.isEmpty(code)) {
				AppUtils.showToast(mContext, "请输入验证码");
			} else {
				// Sends the phone and code with the "register" scene; a successful reply arrives
				// as CHECK_PHONEN_NUMBER.
				httpResult.check_phone_exist(et_phone.getText().toString().trim(),code,"register");
			}
			break;
		case R.id.iv_back:
			// 回退到上一个界面
			finish();
			break;
		case R.id.bt_get_code:
			// 获取验证码
			if (StringUtil.isEmpty(phone)) {
				AppUtils.showToast(mContext, "请输入手机号");
			} else {
				// Only emptiness is checked, since the watcher already lets this button be clicked
				// only for numbers that pass isMobileNum.
				httpResult.send_code(phone,"register","");
			}
			break;
		default:
			break;
		}
	}
	
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HttpConstant.SEND_CODE:
				BaseEntity baseEntity = (BaseEntity)msg.obj;
				if(baseEntity!=null){
					if(baseEntity.isSuccess()){
						// A total of 60000 ms with a 1000 ms tick gives 60 one-second steps on the
						// button.
						TimeCount time = new TimeCount(60000, 1000, mContext,bt_get_code);
						time.start();
					}else{
						AppUtils.showToast(mContext, baseEntity.getError());
					}
				}
				break;
			case HttpConstant.CHECK_PHONEN_NUMBER:
				BaseEntity baseEntity1 = (BaseEntity)msg.obj;
				if(baseEntity1!=null){
					if(baseEntity1.isSuccess()){
						// Passes exactly the two extras that RegisterActivity reads in its init.
						startActivity(new Intent(mContext, RegisterActivity.class).putExtra("phone", phone).putExtra("code", code));
					}else{
						// Adding "" makes the argument a String even when getError() returns null,
						// in which case the text shown is "null".
						AppUtils.showToast(mContext,  baseEntity1.getError()+"");
					}
				}
				break;
			default:
				break;
			}
		};
	};
}
