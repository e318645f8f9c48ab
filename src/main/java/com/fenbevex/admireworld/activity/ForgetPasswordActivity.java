/*
 * First step of a password reset: the user enters a phone number, asks for a verification code,
 * then types the code and presses next. A TextWatcher on the phone field makes the get-code button
 * clickable only while the trimmed text is eleven characters long and passes
 * StringUtil.isMobileNum. mOnClick checks the input and calls HttpResult.send_code or
 * check_phone_exist, and both replies come back on mHandler. A successful send makes next
 * clickable and starts a 60-second TimeCount on the get-code button. A successful check opens
 * ForgetCodeNextActivity with the phone and code read at the latest click.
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

public class ForgetPasswordActivity extends MyBaseActivity {
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;/** 标题栏*/
	@AbIocView(click="mOnClick",id=R.id.iv_back)private ImageView iv_back;/** 返回*/
	@AbIocView(id = R.id.et_phone)
	private EditText et_phone;/** 手机号*/
	@AbIocView(id = R.id.et_identifying_code)
	private EditText et_identifying_code;/** 验证码*/
	@AbIocView(click = "mOnClick",id = R.id.bt_next)
	private Button bt_next;/** 下一步*/
	@AbIocView(id = R.id.bt_get_code, click = "mOnClick")
	private Button bt_get_code;/** 获取验证码*/
	
	/**
	 * Re-read from the input fields at the start of every mOnClick, back included, so the values
	 * forwarded after a successful check are the ones read at the latest click.
	 */
	private String phone="";
	private String code="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgetpassword);
		httpResult=new HttpResult(mContext,mHandler,"加载中...");
		init();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("忘记密码");
		// next stays unclickable until a code has been sent successfully; the SEND_CODE branch of
		// mHandler turns it on.
		bt_next.setClickable(false);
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
        		// Uses trimmed length, so spaces don't count. Example: typing the 11th digit of a
        		// valid number enables get-code; a 12th character shows a toast and disables it;
        		// fewer than 11 disables it. An 11-character invalid number only shows a toast and
        		// leaves the button as it was, which is disabled after the shorter text.
        		if(et_phone.getText().toString().trim().length()==11){
        			if(StringUtil.isMobileNum(et_phone.getText().toString().trim())){
        				bt_get_code.setClickable(true);
        				bt_get_code.setBackgroundResource(R.drawable.huoquyanzhengma_kedianji);
        			}else{
        				AppUtils.showToast(mContext, "手机号格式不对");
        			}
        		}else if(et_phone.getText().toString().trim().length()>11){
        			AppUtils.showToast(mContext, "手机号最多11位");
        			bt_get_code.setClickable(false);
      				bt_get_code.setBackgroundResource(R.drawable.huoquyanzhengma);
        		}else{
    				bt_get_code.setClickable(false);
    				bt_get_code.setBackgroundResource(R.drawable.huoquyanzhengma);
        		}
        		
            }   
        });
	
	}
	
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HttpConstant.SEND_CODE:
				BaseEntity baseEntity3 = (BaseEntity) msg.obj;
				if(baseEntity3!=null){
					if(baseEntity3.isSuccess()){
						bt_next.setClickable(true);
						bt_next.setBackgroundResource(R.drawable.login_button_bg1);
						// Counts down 60000 ms in 1000 ms ticks on bt_get_code; a new TimeCount is
						// made for every successful send.
						TimeCount time = new TimeCount(60000L, 1000L, mContext, bt_get_code);
				        time.start();
					}else{
						AppUtils.showToast(mContext, baseEntity3.getError());
					}
				}
				
				break;
			case HttpConstant.CHECK_PHONEN_NUMBER://验证验证码是否有效
				BaseEntity baseEntity = (BaseEntity) msg.obj;
				if(baseEntity!=null){
					if(baseEntity.isSuccess()){
						// Forwards the phone and code fields read at the click that sent this
						// check, not the fields' current text.
						startActivity(new Intent(mContext, ForgetCodeNextActivity.class).putExtra("phone", phone).putExtra("code", code));
					}else{
						// Adding "" turns a null error into the text "null" before it is shown.
						AppUtils.showToast(mContext, baseEntity.getError()+"");
					}
				}
				break;
			default:
				break;
			}

		}
	};
	
	
	public void mOnClick(View v) {
		// Read before the switch, so every click, the back button too, refreshes both fields.
		phone=et_phone.getText().toString().trim();
		code=et_identifying_code.getText().toString().trim();
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.bt_get_code:
			if(StringUtil.isEmpty(phone)){
				AppUtils.showToast(mContext, "请输入手机号");
				break;
		    }
			if(!StringUtil.isMobileNum(phone)){
				AppUtils.showToast(mContext, "手机号格式不对");
				break;
		    }
			// The same "forgetPwd" value is passed to check_phone_exist below.
			httpResult.send_code(phone, "forgetPwd","");
			break;
		case R.id.bt_next:
			if(StringUtil.isEmpty(phone)){
				AppUtils.showToast(mContext, "请输入手机号");
				break;
		    }
			if(!StringUtil.isMobileNum(phone)){
				AppUtils.showToast(mContext, "手机号格式不对");
				break;
		    }
			if(StringUtil.isEmpty(code)){
				AppUtils.showToast(mContext, "请输入验证码");
				break;
		    }
			// Reads the field again instead of using phone; it is the same trimmed value read at
			// the top of this method.
			httpResult.check_phone_exist(et_phone.getText().toString().trim(), code, "forgetPwd");
			break;
		default:
			break;
		}
	}
	
}
