/*
 * The last registration step: it takes a referral code, a nickname and a password, checks them
 * locally, and sends them together with the phone number and SMS code that RegisterNextActivity
 * passed in. Tapping the agreement row toggles the checkbox and, together with it, whether the
 * next button can be clicked. A successful reply reaches mHandler, which stores the phone,
 * password and access token in static MyConstant fields. It then opens ChooseInterest with type 1
 * and the referral code the server returned.
 */
package com.fenbevex.admireworld.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.base.MyConstant;
import com.fenbevex.admireworld.entity.RegisterEntity;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AppUtils;
import com.fenbevex.admireworld.utils.MaxLengthWatcher;
import com.fenbevex.admireworld.utils.StringUtil;

/**
 * 注册界面
 */
public class RegisterActivity extends MyBaseActivity {
	@AbIocView(click = "mOnClick", id = R.id.bt_next)
	private Button bt_next;
	@AbIocView(id = R.id.cb_confirm)
	private CheckBox cb_confirm;
	@AbIocView(id = R.id.et_referral_code)
	private EditText et_referral_code;
	@AbIocView(id = R.id.et_nickname)
	private EditText et_nickname;
	@AbIocView(id = R.id.et_password1)
	private EditText et_password1;
	@AbIocView(id = R.id.et_password2)
	private EditText et_password2;
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(click = "mOnClick", id = R.id.tv_provision)
	private TextView tv_provision;
	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(click = "mOnClick", id = R.id.ll_agree_provision)
	private LinearLayout ll_agree_provision;

	/**
	 * phone and code come from the "phone" and "code" extras put by RegisterNextActivity after its
	 * server check succeeds.
	 */
	private String phone = "";
	private String code = "";
	/**
	 * Overwritten on every next press, even when validation then fails; the handler saves this
	 * value on success.
	 */
	private String password = ""; 
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		httpResult = new HttpResult(mContext, mHandler, "加载中...");
		init();
	}

	@Override
	protected void init() {
		// Starts with the terms agreed and the button enabled, the same state that the toggle
		// branch for "checked" produces.
		bt_next.setClickable(true);
		cb_confirm.setChecked(true);
		bt_next.setBackgroundResource(R.drawable.login_button_bg1);
		tv_activity_title.setText("注册");
		
		phone = getIntent().getStringExtra("phone");
		code = getIntent().getStringExtra("code");
		
		// Caps the nickname at 16 characters through MaxLengthWatcher; mHandler has no case for
		// 0x00, so any message posted with that code goes to default.
		et_nickname.addTextChangedListener(new MaxLengthWatcher(mContext, 16, et_nickname, "昵称最多16位字符", mHandler, 0x00));
	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.bt_next:
			// 点击下一步
			String referral_code = et_referral_code.getText().toString().trim();
			String nickname = et_nickname.getText().toString().trim();
			String password1 = et_password1.getText().toString().trim();
			String password2 = et_password2.getText().toString().trim();
			password = password1;
			// The checks run in order and the first one that fails shows its toast; for example,
			// the seven-character referral code "1234567" is not empty but fails the length-8 rule
			// and shows "推荐码错误".
			if (StringUtil.isEmpty(referral_code)) {
				AppUtils.showToast(mContext, "请输入推荐码");
			}else if(referral_code.length()!=8){
				AppUtils.showToast(mContext, "推荐码错误");
			}else if (StringUtil.isEmpty(nickname)) {
				AppUtils.showToast(mContext, "请输入昵称");
			}else if(nickname.length()>16){
				AppUtils.showToast(mContext, "昵称格式为：中文、字母和数字任意组合最大16字符");
			} else if (StringUtil.isEmpty(password1)) {
				AppUtils.showToast(mContext, "请输入密码");
			} else if (!StringUtil.isPassword1(password1)) {
				AppUtils.showToast(mContext, "密码格式不正确");
			} else if (StringUtil.isEmpty(password2)) {
				AppUtils.showToast(mContext, "请确认密码");
			} else if (!password1.equals(password2)) {
				AppUtils.showToast(mContext, "密码不一致");
			} else {
				// Only password1 is sent, because the branch is reached only when it equals
				// password2.
				httpResult.register(phone, code, password1, referral_code,nickname);//注册
			}
			break;
		case R.id.iv_back:
			// 回退到上一个界面
			finish();
			break;
		case R.id.ll_agree_provision:
			// Unchecking also makes the next button unclickable, so no registration can be sent
			// until the terms are agreed again.
			if (cb_confirm.isChecked()) {
				bt_next.setClickable(false);
				cb_confirm.setChecked(false);
				bt_next.setBackgroundResource(R.drawable.login_button_bg2);
			} else {
				bt_next.setClickable(true);
				cb_confirm.setChecked(true);
				bt_next.setBackgroundResource(R.drawable.login_button_bg1);
			}
			break;
		case R.id.tv_provision:
			// 点击用户协议
			startActivity(new Intent(RegisterActivity.this,WebViewActivity.class).putExtra("type", "register"));
			break;
		default:
			break;
		}
	}
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Code 0x01 carries the RegisterEntity produced by the register call; a null entity is
			// ignored.
			case 0x01:
				RegisterEntity rEntity = (RegisterEntity)msg.obj;
				if (rEntity!=null) {
					if(rEntity.isSuccess()){
						// Written to static MyConstant fields so later screens can read them; a
						// failed reply leaves them unchanged.
						MyConstant.register_phone = phone;
						MyConstant.register_password = password;
						MyConstant.token = rEntity.getAccess_token();
						
						startActivity(new Intent(mContext, ChooseInterest.class).putExtra("type", 1).putExtra("recommend_code",rEntity.getRecommend_code()));
					}else{
						AppUtils.showToast(mContext, rEntity.getError());
					}					
				}
				break;
			default:
				break;
			}
		};
	};
}
