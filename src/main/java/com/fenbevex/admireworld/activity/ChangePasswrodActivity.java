/*
 * Changes the account password. mOnClick checks the three fields in a fixed order, shows a toast
 * for the first problem found, and only then calls httpResult.change_password with the old and new
 * passwords. The server reply comes back to mHandler under HttpConstant.CHANGE_PASSWORD, which
 * closes the screen on success or shows the returned error.
 */
package com.fenbevex.admireworld.activity;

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
import com.fenbevex.admireworld.entity.BaseEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;
import com.fenbevex.admireworld.utils.StringUtil;

/**
 * 修改密码
 *
 */
public class ChangePasswrodActivity extends MyBaseActivity{
	@AbIocView(click = "mOnClick",id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(id = R.id.et_password1)
	private EditText et_password1;
	@AbIocView(id = R.id.et_password2)
	private EditText et_password2;
	@AbIocView(id = R.id.et_password3)
	private EditText et_password3;
	@AbIocView(click = "mOnClick",id = R.id.bt_confirm)
	private Button bt_confirm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changepassword);
		// HttpResult posts its results to mHandler, which already exists because field
		// initializers run before onCreate.
		httpResult = new HttpResult(mContext, mHandler, "加载中...");
		init();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("修改密码");
	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.bt_confirm:
			String olderPw = et_password1.getText().toString().trim();
			String newPw = et_password2.getText().toString().trim();
			String conPw = et_password3.getText().toString().trim();
			// Order matters: an empty old password is reported before any problem with the new
			// one. Only the new password is checked by isPassword1, and the confirmation is
			// compared locally and never sent.
			if(StringUtil.isEmpty(olderPw)){
				AppUtils.showToast(mContext, "请输入旧密码");
			}else if(StringUtil.isEmpty(newPw)){
				AppUtils.showToast(mContext, "请输入新密码");
			}else if(!StringUtil.isPassword1(newPw)){
				AppUtils.showToast(mContext, "密码格式不正确");
			}else if(StringUtil.isEmpty(conPw)){
				AppUtils.showToast(mContext, "请确认新密码");
			}else if(!newPw.equals(conPw)){
				AppUtils.showToast(mContext, "密码不一致");
			}else {
				httpResult.change_password(olderPw,newPw);
			}
			break;
		case R.id.iv_back:
			finish();
			break;
		default:
			break;
		}
	}
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HttpConstant.CHANGE_PASSWORD:
				BaseEntity baseEntity = (BaseEntity) msg.obj;
				// A null entity leaves the screen open without a message.
				if(baseEntity!=null){
					if(baseEntity.isSuccess()){
						finish();
					}else{
						AppUtils.showToast(mContext, baseEntity.getError());
					}
				}
				break;
				default:
					break;
			}
		}
	};

}
