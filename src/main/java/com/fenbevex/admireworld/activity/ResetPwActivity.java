/*
 * Lets the user set a pay password after an earlier step that passes in a phone number and a code.
 * Both fields are trimmed and checked in turn: the first must not be empty, then the second, then
 * both must have length 6, then they must match. Only then is reset_pay_password sent with the
 * phone and code. On a successful reply the handler broadcasts update_myinfo, finishes
 * SetPayPasswordActivity through its static closeActivity and then finishes itself.
 */
package com.fenbevex.admireworld.activity;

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
import com.fenbevex.admireworld.entity.BaseEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;
import com.fenbevex.admireworld.utils.StringUtil;

/**
 * 类 名 称：ResetPwActivity
 * 类 描 述：TODO 设置支付密码页面
 */
public class ResetPwActivity extends MyBaseActivity {

	/**
	 * The click attribute names mOnClick as a string, so renaming that method breaks the back and
	 * complete buttons.
	 */
	@AbIocView(id = R.id.iv_back, click = "mOnClick")
    private ImageView iv_back;
	@AbIocView(id = R.id.bt_complete, click = "mOnClick")
    private Button bt_complete;
	@AbIocView(id = R.id.tv_activity_title)
    private TextView tv_activity_title;
	@AbIocView(id = R.id.et_password1)
    private EditText et_password1;
	@AbIocView(id = R.id.et_password2)
    private EditText et_password2;
	
	private String phone = "";
	private String code = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resetting_password);
		httpResult = new HttpResult(mContext, mHandler, "加载中...");
		init();
	}
	
	@Override
	protected void init() {
		tv_activity_title.setText("设置支付密码");
		bt_complete.setText("完成");
		
		// Both extras are sent unchanged in the request, and if they are missing they are null
		// rather than the "" defaults.
		phone = getIntent().getStringExtra("phone");
		code = getIntent().getStringExtra("code");
	}
	
	/**
     * TODO 콜백方法
     * 
     * @param v
     */
	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
			
		case R.id.bt_complete: //完成
			// The length check runs after trimming, so " 123456 " passes as "123456" while "12345"
			// is rejected.
			String password1 = et_password1.getText().toString().trim();
			String password2 = et_password2.getText().toString().trim();
			
			//判断输入的支付密码是否为空
			if(StringUtil.isEmpty(password1)) {
				AppUtils.showToast(mContext, "请输入支付密码");
				return;
			}
			
			//判断输入的第二次密码是否为空
			if(StringUtil.isEmpty(password2)) {
				AppUtils.showToast(mContext, "请确认支付密码");
				return;
			}
			
			//判断密码位数
			if(password1.length() != 6 || password2.length() != 6){
				AppUtils.showToast(mContext, "密码格式为6位数字");
				return;
			}
			
			//判断两次输入的密码是否一致
			if(!password1.equals(password2)) {
				AppUtils.showToast(mContext, "密码不一致");
				return;
			}
			
			// password1 alone is sent because the equality check above has already shown it equals
			// password2.
			httpResult.reset_pay_password(phone, code, password1);
			break;
		}

	}
	
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HttpConstant.RESET_PAY_PWD:
				BaseEntity baseEntity = (BaseEntity) msg.obj;
				if(null != baseEntity) {
					if(baseEntity.isSuccess()){
						//发送广播，通知个人资料页面更新
						ResetPwActivity.this.sendBroadcast(new Intent("update_myinfo"));
						
						SetPayPasswordActivity.closeActivity();
						ResetPwActivity.this.finish();
					} else {
						// On failure the page stays open and shows the entity's error text, so the
						// user can try again.
						AppUtils.showToast(mContext, baseEntity.getError());
					}
				}
				break;
				

			default:
				break;
			}
		};
	};
}
