/*
 * Second step of a password reset. It reuses the forgot-password layout with the first section
 * hidden and the second shown, and reads the phone number and verification code from the launching
 * Intent. The finish button checks the two new-password fields, then sends phone, code and new
 * password through HttpResult. The reply comes back on mHandler: on success it closes
 * ForgetPasswordActivity through BaseApplication and finishes itself, otherwise it shows the
 * server's error text.
 */
package com.fenbevex.admireworld.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.base.BaseApplication;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.entity.BaseEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;
import com.fenbevex.admireworld.utils.StringUtil;

public class ForgetCodeNextActivity extends MyBaseActivity {
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;/** 标题栏*/
	@AbIocView(click="mOnClick",id=R.id.iv_back)private ImageView iv_back;/** 返回*/
	@AbIocView(id = R.id.et_password1)
	private EditText et_password1;/** 新密码*/
	@AbIocView(id = R.id.et_password2)
	private EditText et_password2;/** 密码确认*/
	@AbIocView(click = "mOnClick",id = R.id.bt_next)
	private Button bt_next;//完成重置密码
	
	@AbIocView(id = R.id.ll_pre)
	private LinearLayout ll_pre;
	@AbIocView(id = R.id.ll_next)
	private LinearLayout ll_next;
	
	/**
	 * Replaced in init by the Intent extras "phone" and "code"; getStringExtra returns null when
	 * an extra is absent, so these can end up null.
	 */
	private String phone="";
	private String code="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgetpassword);
		// httpResult must exist before init runs and before any click, because mOnClick calls it;
		// replies are posted to mHandler, which was already assigned when the instance was
		// constructed.
		httpResult=new HttpResult(mContext,mHandler,"加载中...");
		init();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("忘记密码");
		// ForgetPasswordActivity uses the same layout; hiding ll_pre and showing ll_next turns it
		// into the new-password form.
		ll_pre.setVisibility(View.GONE);
		ll_next.setVisibility(View.VISIBLE);
		bt_next.setText("完成");
		phone=getIntent().getStringExtra("phone");
		code=getIntent().getStringExtra("code");
		bt_next.setBackgroundResource(R.drawable.login_button_bg1);
	
	}
	
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HttpConstant.FORGET_PASSWORD://忘记密码
				BaseEntity baseEntity5 = (BaseEntity) msg.obj;
				if(baseEntity5!=null){
					if(baseEntity5.isSuccess()){
						BaseApplication app = BaseApplication.getInstance();// 关闭忘记密码页面
						// Asks BaseApplication to close the first reset screen before this one
						// finishes, so the user does not return to the phone and code step.
						app.closeExistActivity(ForgetPasswordActivity.class);
						finish();
					}else{
						AppUtils.showToast(mContext, baseEntity5.getError());
					}
				}
				break;
			default:
				break;
			}

		}
	};
	
	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.bt_next:
			String password1=et_password1.getText().toString().trim();
			String password2=et_password2.getText().toString().trim();
	    	 // The checks run in order, and each failure breaks out of the switch before any
	    	 // request, so only the first problem is shown; both values are trimmed, so "abc1 "
	    	 // and "abc1" count as equal.
	    	 if(StringUtil.isEmpty(password1)){
					AppUtils.showToast(mContext, "请输入新密码");
					break;
			  }
	    	if(!StringUtil.isPassword1(password1)){
				AppUtils.showToast(mContext, "密码格式不正确");
				break;
			}
	    	 if(StringUtil.isEmpty(password2)){
					AppUtils.showToast(mContext, "请确认密码");
					break;
			  }
	    	if(!password1.equals(password2)){
				AppUtils.showToast(mContext, "密码不一致");
				break;
			}
			// password1 equals password2 here, so it doesn't matter which one is sent.
			httpResult.forget_password(phone, code, password1);
			break;
		default:
			break;
		}
	}
	
}
