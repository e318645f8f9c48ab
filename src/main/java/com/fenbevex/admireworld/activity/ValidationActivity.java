/*
 * Takes a phone number and an SMS code to bind an Alipay account, a WeChat account or a bank card,
 * chosen by the intent's type (1, 2 or 3). A watcher on the phone field makes the get-code button
 * clickable only for an 11-character number that passes StringUtil.isMobileNum. That button asks
 * HttpResult to send a code with a purpose string for the type, and a successful SEND_CODE reply
 * starts a TimeCount on it. Submitting checks the phone and the code, then sends the bind request
 * for the type; a successful bind reply closes the earlier screens of the flow and finishes this
 * one.
 */
package com.fenbevex.admireworld.activity;

import android.annotation.SuppressLint;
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

/**
 * 支付宝或微信或添加银行卡输入验证码页面
 */
public class ValidationActivity extends MyBaseActivity {

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;// 标题//创建一个TextView对象

	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back;// 返回//创建一个ImageView对象

	@AbIocView(id = R.id.et_phone)
	private EditText et_phone;// 创建一个EditText对象,输入手机号

	@AbIocView(id = R.id.et_identifying_code)
	private EditText et_identifying_code;// 创建一个EditText对象,输入验证码

	/**
	 * Its clickable state and background are set by the et_phone watcher in init.
	 */
	@AbIocView(id = R.id.bt_get_code, click = "mOnClick")
	private Button bt_get_code;// 获取验证码
	
	@AbIocView(id = R.id.bt_validation, click = "mOnClick")
	private Button bt_validation;// 验证并提交绑定

	/** 判断当前类型，是支付宝还是微信(0:默认，1：支付宝，2：微信, 3:银行卡) */
	private int type = 0;

	/**账号呢称**/
	private String account;
	
	//标记 (1：绑定银行卡成功后同时关闭我的银行卡页面)
	private int flag  = 0;
	
	/** 持卡人姓名 **/
	private String name;

	/** 银行卡卡号 **/
	private String bankNum;

	/** 发卡行名称 **/
	private String bankName;

	/** 发卡行编码 **/
	private String bankId;

	/**联行号**/
	private String lianhanghao;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_validation);

		// mHandler gets the send-code and bind replies; it has to be built before any click can
		// send a request.
		httpResult = new HttpResult(mContext, mHandler, "加载中...");

		init();
	}

	@Override
	protected void init() {

		// Defaults to 0 when the extra is missing; with 0 the title keeps its layout text and
		// neither button sends a request.
		type = getIntent().getIntExtra("type", 0);
		account = getIntent().getStringExtra("account");
		// flag 1 makes a bank card bind also close MyBankCardActivity on success.
		flag = getIntent().getIntExtra("flag", 0);

		// These bank extras are used only when type is 3, and are passed unchanged to
		// boundBankCard.
		name = getIntent().getStringExtra("name");
		bankNum = getIntent().getStringExtra("bankNum");
		bankName = getIntent().getStringExtra("bankName");
		bankId = getIntent().getStringExtra("bankId");
		lianhanghao = getIntent().getStringExtra("lianhanghao");
		
		if (type == 1) {
			tv_activity_title.setText("绑定支付宝");
		} else if (type ==2) {
			tv_activity_title.setText("绑定微信");
		}else if (type ==3) {
			tv_activity_title.setText("绑定银行卡");
		}
		
		/**
		 * 监听手机号输入框
		 */
		et_phone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

				// Uses the trimmed length. At exactly 11 characters a valid number turns the
				// button on; an invalid one only shows a toast and leaves the button as it was. At
				// 10 characters the button is turned off; typing a 12th character shows "at most
				// 11 digits" and turns it off as well.
				if (et_phone.getText().toString().trim().length() == 11) {
					// 如果输入的是正确的手机号，就设置能被点击
					if (StringUtil.isMobileNum(et_phone.getText().toString()
							.trim())) {
						bt_get_code.setClickable(true);
						bt_get_code
								.setBackgroundResource(R.drawable.huoquyanzhengma_kedianji);
					} else {
						AppUtils.showToast(mContext, "手机号格式不对");
					}
				} else if (et_phone.getText().toString().trim().length() > 11) {
					AppUtils.showToast(mContext, "手机号最多11位");
					bt_get_code.setClickable(false);
					bt_get_code.setBackgroundResource(R.drawable.huoquyanzhengma);
				} else {// 否则不能被点击
					bt_get_code.setBackgroundResource(R.drawable.huoquyanzhengma);
					bt_get_code.setClickable(false);
				}
			}
		});
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// On success, TimeCount gets 60000 and 1000 together with bt_get_code.
			case HttpConstant.SEND_CODE:
				/** 获取验证码 */
				BaseEntity baseEntity = (BaseEntity) msg.obj;
				if (baseEntity != null) {
					if (baseEntity.isSuccess()) {
						TimeCount time = new TimeCount(60000, 1000, mContext,
								bt_get_code);
						time.start();
					} else {
						AppUtils.showToast(mContext, baseEntity.getError());
					}
				}
				break;
				
			// This case and the next two handle a reply in the same way; which one arrives depends
			// on which bind request mOnClick sent.
			case HttpConstant.BOUNDBANKCARD:
				/** 绑定结果 */
				BaseEntity baEntity = (BaseEntity) msg.obj;
				if (baEntity != null) {
					if (baEntity.isSuccess()) {
						AppUtils.showToast(mContext, "绑定成功！");
						//绑定支付宝或者微信时，关闭相关页面
						if (type == 1 || type == 2) {
							BoundCardActivity.closeActivity();//销毁绑定支付宝和微信页面
						    BoundValidaActivity.closeActivity();//销毁绑定手机号页面
						    finish();
						}
						if (type ==3 ) {//绑定银行卡时，关闭相关页面
							BoundCardActivity.closeActivity();
							BoundBankActivity.closeActivity();//销毁绑定银行卡页面
							if(flag == 1){
								MyBankCardActivity.closeActivity();//销毁我的银行卡页面
							}
							finish();
						}
					} else {
						AppUtils.showToast(mContext, baEntity.getError());
					}
				}
				break;

			// Same handling as BOUNDBANKCARD, for the WeChat bind reply.
			case HttpConstant.BOUNDWECHAT:
				BaseEntity baseEntity2 = (BaseEntity) msg.obj;
				if (baseEntity2 != null) {
					if (baseEntity2.isSuccess()) {
						AppUtils.showToast(mContext, "绑定成功！");
						//绑定支付宝或者微信时，关闭相关页面
						if (type == 1 || type == 2) {
							BoundCardActivity.closeActivity();//销毁绑定支付宝和微信页面
						    BoundValidaActivity.closeActivity();//销毁绑定手机号页面
						    finish();
						}
						if (type ==3 ) {//绑定银行卡时，关闭相关页面
							BoundCardActivity.closeActivity();
							BoundBankActivity.closeActivity();//销毁绑定银行卡页面
							if(flag == 1){
								MyBankCardActivity.closeActivity();//销毁我的银行卡页面
							}
							finish();
						}
					} else {
						AppUtils.showToast(mContext, baseEntity2.getError());
					}
				}
				break;
				
			// Same handling again, for the Alipay bind reply.
			case HttpConstant.BOUNDALIPAY:
				BaseEntity baseEntity3 = (BaseEntity) msg.obj;
				if (baseEntity3 != null) {
					if (baseEntity3.isSuccess()) {
						AppUtils.showToast(mContext, "绑定成功！");
						//绑定支付宝或者微信时，关闭相关页面
						if (type == 1 || type == 2) {
							BoundCardActivity.closeActivity();//销毁绑定支付宝和微信页面
						    BoundValidaActivity.closeActivity();//销毁绑定手机号页面
						    finish();
						}
						if (type ==3 ) {//绑定银行卡时，关闭相关页面
							BoundCardActivity.closeActivity();
							BoundBankActivity.closeActivity();//销毁绑定银行卡页面
							if(flag == 1){
								MyBankCardActivity.closeActivity();//销毁我的银行卡页面
							}
							finish();
						}
					} else {
						AppUtils.showToast(mContext, baseEntity3.getError());
					}
				}
				break;
			}

		}

	};

	/**
	 * 监听点击事件
	 * 
	 * @param v
	 */
	public void mOnClick(View v) {
		// Both fields are read before the switch, even for the back button.
		String phone = et_phone.getText().toString().trim();// 手机号
		String code = et_identifying_code.getText().toString().trim();// 验证码
		
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;

		case R.id.bt_get_code:
			// 获取验证码
			if (StringUtil.isEmpty(phone)) {// 手机号是否为为空
				AppUtils.showToast(mContext, "请输入手机号");
			} else {// 手机号格式判断
				if (!StringUtil.isMobileNum(phone)) {
					AppUtils.showToast(mContext, "手机号格式不对");
				} else {
					// Each type sends its own purpose string with MyConstant.token; any other type
					// sends nothing.
					if (type == 1) {// 绑定支付宝时
						httpResult.send_code(phone, "bing_alipay", MyConstant.token);
					} else if (type == 2) {// 绑定微信时
						httpResult.send_code(phone, "bing_wechat", MyConstant.token);
					}else if (type == 3) {// 绑定银行卡时
						httpResult.send_code(phone, "bing_bank", MyConstant.token);
					}
				}
			}
			break;

		case R.id.bt_validation:
			/**下一步**/
			if (StringUtil.isEmpty(phone)) {
				AppUtils.showToast(mContext, "请输入手机号");
			}else {
				if (!StringUtil.isMobileNum(phone)) {
					AppUtils.showToast(mContext, "手机号格式不对");
				}else {
					if (StringUtil.isEmpty(code)) {
						AppUtils.showToast(mContext, "请输入验证码");
					}else {
						if (type == 1) {// 绑定支付宝时
							httpResult.boundAlPay(phone, code, account);
						} else if (type == 2) {// 绑定微信时
							httpResult.boundWeChat(phone, code, account);
						}else if (type == 3) {// 绑定银行卡时
							// A bank card bind sends the phone, the code, and the holder name,
							// bank id, bank name, card number and lianhanghao taken from the
							// intent.
							httpResult.boundBankCard(phone, code, name, bankId,
									bankName, bankNum, lianhanghao);
						}
					}
				}
			}
			break;
		}
	}
}
