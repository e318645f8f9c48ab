/*
 * Handles phone-and-password sign-in. init closes the welcome and guide screens and any
 * MainActivity, and fetches the push client id if it is not yet known. It then fills the fields
 * from shared preferences, decrypting the stored password. The login click validates input, saves
 * the phone and, if "remember" is on, the AES-encrypted password, then sends the request. mHandler
 * stores the session values in MyConstant and preferences and opens the interest chooser, the
 * industry chooser or MainActivity. A static reference lets other screens finish this one through
 * closeActivity.
 */
package com.fenbevex.admireworld.activity;

import android.app.Activity;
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
import com.igexin.sdk.PushManager;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.base.BaseApplication;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.base.MyConstant;
import com.fenbevex.admireworld.bean.MemberBean;
import com.fenbevex.admireworld.entity.MemberEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AESUtil;
import com.fenbevex.admireworld.utils.AppUtils;
import com.fenbevex.admireworld.utils.SharedPreferencesUtil;
import com.fenbevex.admireworld.utils.StringUtil;

public class LoginActivity extends MyBaseActivity {

	/**
	 * Hidden in init, so this back button is not shown on this screen.
	 */
	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;

	@AbIocView(id = R.id.et_phone)
	private EditText et_phone;

	@AbIocView(id = R.id.et_password)
	private EditText et_password;

	// 登录按钮
	@AbIocView(id = R.id.bt_login, click = "mOnClick")
	private Button bt_login;

	// 注册
	@AbIocView(id = R.id.tv_register, click = "mOnClick")
	private TextView tv_register;

	// 忘记密码
	@AbIocView(id = R.id.tv_wangjimima, click = "mOnClick")
	private TextView tv_wangjimima;

	/**
	 * phone and password hold the stored values after init; the login click overwrites them with
	 * the trimmed field text.
	 */
	private String phone = "";

	private String password = "";

	@AbIocView(id = R.id.cb_remember_pass)
	private CheckBox cb_remember_pass;// 记住密码

	/**
	 * Kept in step with cb_remember_pass by the ll_jizhumima click, which flips both together.
	 */
	private boolean isRememberPasswd = false;

	// 记住密码
	@AbIocView(id = R.id.ll_jizhumima, click = "mOnClick")
	private LinearLayout ll_jizhumima;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// Lets closeActivity finish this screen from elsewhere, as MainActivity.init does after
		// login.
		mActivity = this;
		httpResult = new HttpResult(mContext, mHandler, "加载中...");
		init();
	}

	@Override
	protected void onDestroy() {
		// Cleared only if it still points here, so a newer LoginActivity's reference is not wiped
		// by an older one being destroyed.
		if (mActivity == this) {
			mActivity = null;
		}
		super.onDestroy();
	}

	@Override
	protected void init() {
		WelcomeActivity.closeActivity();
		GuidePageActivity.closeActivity();
		// The push client id is fetched only while MyConstant.cid is empty, so once per process at
		// most.
		if (StringUtil.isEmpty(MyConstant.cid)) {
			MyConstant.cid = PushManager.getInstance().getClientid(
					getApplicationContext());
		}

		// Any open MainActivity is closed so a later login starts a fresh one.
		BaseApplication.getInstance().closeExistActivity(MainActivity.class);

		iv_back.setVisibility(View.GONE);
		tv_activity_title.setText("登录");

		// Remember-password is switched on every time this screen opens, whatever was chosen
		// before.
		cb_remember_pass.setChecked(true);
		isRememberPasswd = true;

		phone = (String) SharedPreferencesUtil.getData(mContext,
				"account_number", "");
		password = (String) SharedPreferencesUtil.getData(mContext,
				"login_password", "");
		// If decryption throws, the stack trace is printed and password keeps the stored text as
		// read.
		try {
			password = AESUtil
					.decryptECB("YOUR_AES_KEY_16B", password);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (!StringUtil.isEmpty(phone)) {
			et_phone.setText(phone);
		}
		if (!StringUtil.isEmpty(password)) {
			et_password.setText(password);
		}
	}

	/**
	 * 控件点击事件处理
	 */
	public void mOnClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.iv_back:
			finish();
			break;
		case R.id.ll_jizhumima:
			// 是否记住密码
			if (isRememberPasswd) {
				cb_remember_pass.setChecked(false);
				isRememberPasswd = false;
			} else {
				cb_remember_pass.setChecked(true);
				isRememberPasswd = true;
			}
			break;
		case R.id.tv_wangjimima:
			startActivity(new Intent(LoginActivity.this,
					ForgetPasswordActivity.class));
			break;
		case R.id.bt_login:
			phone = et_phone.getText().toString().trim();
			password = et_password.getText().toString().trim();

			// Checks stop at the first failure, in this order: empty phone, phone format per
			// StringUtil.isMobileNum, empty password.
			if (StringUtil.isEmpty(phone)) {
				AppUtils.showToast(mContext, "请输入手机号码");
			} else if (!StringUtil.isMobileNum(phone)) {
				AppUtils.showToast(mContext, "手机号格式不对");
			} else if (StringUtil.isEmpty(password)) {
				AppUtils.showToast(mContext, "请输入密码");
			} else {
				// The phone is saved in both branches. The password is stored encrypted only with
				// remember on, otherwise it is cleared. If encryption throws, the previously
				// stored password stays.
				if (isRememberPasswd) {
					SharedPreferencesUtil.saveData(mContext, "account_number",
							phone);
					try {
						SharedPreferencesUtil.saveData(mContext,
								"login_password",
								AESUtil.encryptECB(
										"YOUR_AES_KEY_16B", password));
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					SharedPreferencesUtil.saveData(mContext, "account_number",
							phone);
					SharedPreferencesUtil.saveData(mContext, "login_password",
							"");
				}
				// The request is sent even if saving failed; the reply reaches mHandler as
				// USER_LOGIN.
				httpResult.login(phone, password);
			}
			break;
		case R.id.tv_register:
			startActivity(new Intent(LoginActivity.this,
					RegisterNextActivity.class));
			break;
		}
	}

	/**
	 * Static, so closeActivity can reach the live instance without holding a reference of its own.
	 */
	private static Activity mActivity = null;

	public static void closeActivity() {
		if (mActivity != null) {
			mActivity.finish();
		}
	}

	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 登录
			case HttpConstant.USER_LOGIN:
				MemberEntity mEntity = (MemberEntity) msg.obj;
				if (mEntity != null) {
					if (mEntity.isSuccess()) {
						MemberBean member = mEntity.getMember();
						// Session values go into MyConstant for this process and into preferences.
						// The token is persisted only with remember on, and stored as empty
						// otherwise.
						MyConstant.token = member.getAccess_token();
						MyConstant.balance = member.getBalance();
						MyConstant.isSystemMember = member.getIs_system();
						MyConstant.isMustInterest = member.getIsMustInterest();
						MyConstant.isMustTrade = member.getIsMustTrade();
						if (isRememberPasswd) {
							SharedPreferencesUtil.saveData(mContext, "token",
									MyConstant.token);
						} else {
							SharedPreferencesUtil.saveData(mContext, "token",
									"");
						}
						SharedPreferencesUtil.saveData(mContext, "balance",
								MyConstant.balance);
						SharedPreferencesUtil.saveData(mContext,
								"isSystemMember",
								MyConstant.isSystemMember);
						SharedPreferencesUtil.saveData(mContext,
								"isMustInterest",
								MyConstant.isMustInterest);
						SharedPreferencesUtil.saveData(mContext,
								"isMustTrade",
								MyConstant.isMustTrade);
						// Exactly one screen opens: the interest chooser if isMustInterest, else
						// the industry chooser if isMustTrade, else MainActivity. Both choosers
						// get type 3. This screen stays open until MainActivity.init closes it.
						if (MyConstant.isMustInterest) {
							startActivity(new Intent(mContext,
									ChooseInterest.class).putExtra("type", 3));
						}

						if (!MyConstant.isMustInterest
								&& MyConstant.isMustTrade) {
							startActivity(new Intent(mContext,
									ChooseIndustry.class).putExtra("type", 3));
						}

						if (!MyConstant.isMustInterest
								&& !MyConstant.isMustTrade) {
							startActivity(new Intent(mContext,
									MainActivity.class));
						}
					} else {
						AppUtils.showToast(mContext, mEntity.getError());
					}
				}
				break;
			}
		}
	};

}
