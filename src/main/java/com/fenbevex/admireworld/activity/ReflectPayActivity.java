/*
 * A dialog-style screen that takes a six-character password and either files a withdrawal request
 * or pays an order, chosen by the "type" extra. init copies the intent extras into fields, shows
 * the amount, and installs a TextWatcher that sends the request through HttpResult once six
 * characters are typed. HttpResult reports back to mHandler, where msg.what names the request and
 * msg.obj carries the parsed entity. A static mActivity reference lets other screens close this
 * one through closeActivity. After a successful payment it closes the pay-method chooser,
 * broadcasts refresh intents and opens PayStateActivity; after a successful withdrawal it closes
 * ReflectActivity and itself.
 */
package com.fenbevex.admireworld.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.entity.AppOrderPaymentEntity;
import com.fenbevex.admireworld.entity.BaseEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AESUtil;
import com.fenbevex.admireworld.utils.AppUtils;
import com.fenbevex.admireworld.view.PasswordInputView;

/**
 * 提现支付
 */
public class ReflectPayActivity extends MyBaseActivity {
	/**
	 * Set in onCreate so closeActivity can finish the live instance from another screen, and
	 * cleared again in onDestroy.
	 */
	private static Activity mActivity = null;
	@AbIocView(id = R.id.passwordInputView)
	private PasswordInputView passwordInputView;
	@AbIocView(click = "mOnClick", id = R.id.tv_cancle)
	private TextView tv_cancle;
	@AbIocView(id = R.id.tv_content)
	private TextView tv_content;
	@AbIocView(id = R.id.tv_title)
	private TextView tv_title;
	
	private String amount = "";
	private String order_sn = "";
	private String paymentMethodId = "";
	private String type = "";
	/**
	 * Picks the withdrawal target: flag 1, 2 and 3 send the apply type "0", "1" and "2"; init uses
	 * 0 when the extra is missing, and that value matches no branch, so nothing is sent.
	 */
	private int flag = -1;
	private String account = "";
	private String memberBankId = "";
	
	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancle:
			finishAnim();
			break;
		default:
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_balance_pay);
		mActivity = ReflectPayActivity.this;
		httpResult = new HttpResult(mContext,mHandler,"加载中...");
		init();
	}

	@Override
	protected void onDestroy() {
		// Only clears the reference if it still points here, so destroying an older instance does
		// not unset a newer one that has replaced it.
		if (mActivity == this) {
			mActivity = null;
		}
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		finishAnim();
	}
	/**
	 * Cancel and back both leave through here, so both get the same top-to-bottom slide
	 * transition.
	 */
	private void finishAnim(){
		finish();
		overridePendingTransition(R.anim.slide_in_from_top,R.anim.slide_out_to_bottom);
	}
	@Override
	protected void init() {
		order_sn = getIntent().getStringExtra("order_sn");
		amount = getIntent().getStringExtra("amount");
		paymentMethodId = getIntent().getStringExtra("paymentMethodId");
		type = getIntent().getStringExtra("type");
		flag = getIntent().getIntExtra("flag", 0);
		account = getIntent().getStringExtra("account");
		memberBankId = getIntent().getStringExtra("memberBankId");
		tv_content.setText("￥"+amount);
		passwordInputView.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Runs on every edit but acts only at exactly six characters; the length is
				// checked on the raw text, while the password that is sent is trimmed.
				if(s.toString().length()==6){
					String password = passwordInputView.getText().toString().trim();//密码
					// type must not be null here, so callers have to pass the "type" extra; any
					// value other than "submit" is handled as an order payment.
					if(type.equals("submit")){
						//提交提现申请
						try {
							// Withdrawal passwords are AES-ECB encrypted through AESUtil before
							// sending; if encryption throws, the trace is printed and password
							// still holds the typed text, which is then sent.
							password = AESUtil.encryptECB("YOUR_AES_KEY_16B", password);
						} catch (Exception e) {
							e.printStackTrace();
						}
						// For example, flag 2 leads to sumitApply(amount, "1", account,
						// memberBankId, password).
						if(flag==1){
							httpResult.sumitApply(amount, "0", account, memberBankId, password);
						}else if(flag==2){
							httpResult.sumitApply(amount, "1", account, memberBankId, password);
						}else if(flag==3){
							httpResult.sumitApply(amount, "2", account, memberBankId, password);
						}
					}else{
						//支付
						httpResult.payment_order(paymentMethodId, order_sn, password);
					}
				}
			}
		});		
	}
	
	/**
	 * Does nothing when no instance is live, because onDestroy has set mActivity back to null.
	 */
	public static void closeActivity() {
		if (mActivity != null) {
			mActivity.finish();
		}
	}
	/**
	 * A null msg.obj falls through both cases without any feedback to the user.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HttpConstant.PAYMENT_ORDER:
				AppOrderPaymentEntity baseEntity = (AppOrderPaymentEntity)msg.obj;
				if(baseEntity!=null){
					// Success closes the payment-method chooser, sends refresh broadcasts to the
					// listening screens and opens the result page; this dialog itself is not
					// finished here.
					if(baseEntity.isSuccess()){
						//关闭选择支付方式的 Activity
						SelectPayWayActivity.closeActivity();
						
						//刷新列表
						sendBroadcast(new Intent("update_homepage"));
						sendBroadcast(new Intent("update_myinfo"));
						sendBroadcast(new Intent("update_drafts"));
						
						Intent intent = new Intent(mContext, PayStateActivity.class);
						intent.putExtra("paystate", true);
						startActivity(intent);
					}else{
						// A failed payment shows the server's error and still opens the result
						// page, with paystate false.
						AppUtils.showToast(mContext,  baseEntity.getError());
						Intent intent = new Intent(mContext, PayStateActivity.class);
						intent.putExtra("paystate", false);
						startActivity(intent);
					}
				}
				break;
			case HttpConstant.SUMITAPPLY:
				BaseEntity bsEntity = (BaseEntity)msg.obj;
				if(bsEntity!=null){
					// A successful withdrawal closes the withdrawal form through its static closer
					// and then this dialog; a failed one finishes first and then shows the error
					// toast.
					if(bsEntity.isSuccess()){
						AppUtils.showToast(mContext, "提现成功！");
						ReflectActivity.closeActivity();
						finish();
					}else{
						finish();
						AppUtils.showToast(mContext, bsEntity.getError());
					}
				}
				break;
			default:
				break;
			}
		};
	};

}
