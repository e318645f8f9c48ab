/*
 * Withdrawal screen: it shows the available amount from the launching intent and lets the user
 * pick where the money goes and how much. A payment method is chosen in two ways:
 * BoundCardActivity returns flag 1 (Alipay) or 2 (WeChat) through onActivityResult, or a
 * "choosebankcard" broadcast supplies a bank card and its memberBankId, while "delbankcard" resets
 * the choice. The confirm button checks that a method is shown, an amount is entered, it is at
 * least 56 and within the available amount, then opens ReflectPayActivity with the amount, flag,
 * account and bank id. The receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.fenbevex.admireworld.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.bean.MyBankBean;
import com.fenbevex.admireworld.bean.MyWalletBean;
import com.fenbevex.admireworld.utils.AppUtils;
import com.fenbevex.admireworld.utils.StringUtil;

/**
 * 提现
 */
public class ReflectActivity extends MyBaseActivity {

	/**
	 * Latest instance for closeActivity; cleared in onDestroy only if it still refers to this
	 * instance.
	 */
	private static Activity mActivity = null;

	private MyWalletBean walletBean;

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title; // 标题

	@AbIocView(id = R.id.tv_head_right, click = "mOnClick")
	private TextView tv_head_right; // 明细

	@AbIocView(id = R.id.iv_back, click = "mOnClick")
	private ImageView iv_back; // 返回键

	@AbIocView(id = R.id.bt_reflect, click = "mOnClick")
	private Button bt_reflect; // 提现

	@AbIocView(id = R.id.tv_balance)
	private TextView tv_balance; // 可提现金额

	@AbIocView(id = R.id.rl_bank, click = "mOnClick")
	private RelativeLayout rl_bank; // 编辑银行卡

	@AbIocView(id = R.id.et_number)
	private EditText et_number; // 提现数量

	@AbIocView(id = R.id.tv_image)
	private TextView tv_image; // 银行图标

	@AbIocView(id = R.id.tv_bank)
	private TextView tv_bank; // 银行名称

	@AbIocView(id = R.id.tv_bankcard)
	private TextView tv_bankcard; // 银行卡号

	@AbIocView(id = R.id.tv_delete, click = "mOnClick")
	private TextView tv_delete; // 清除

	@AbIocView(id = R.id.tv_reflect, click = "mOnClick")
	private TextView tv_reflect; // 全部提现

	private String amount = "";

	private int flag = 0; // 1表示支付宝，2表示微信
	private MyBankBean appBean;
	/**
	 * Set only by a "choosebankcard" broadcast and emptied by "delbankcard"; it stays null when
	 * Alipay or WeChat is picked.
	 */
	private String memberBankId;
	private String alipay_account;
	private String wechat_account;

	/**
	 * Request code matched in onActivityResult to recognise the reply from BoundCardActivity.
	 */
	private static final int REQUEST_CODE = 10001;

	private MyReceiver myReceiver = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reflect);
		mActivity = this;

		// Registered before init so that bank-card broadcasts sent while this screen is open are
		// received.
		rigiterBroadcast();

		init();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("提现");
		tv_head_right.setVisibility(View.VISIBLE);
		tv_head_right.setText("明细");
		tv_head_right.setTextSize(15);

		// This placeholder text is also how the confirm button tells that no method has been
		// chosen yet.
		tv_bank.setText("请选择提现方式");
		tv_bankcard.setVisibility(View.GONE);

		amount = getIntent().getStringExtra("amount");
		alipay_account = getIntent().getStringExtra("alipay_account");//阿里支付
		wechat_account = getIntent().getStringExtra("wechat_account");//微信支付字段
		walletBean = (MyWalletBean) getIntent().getSerializableExtra(
				"walletBean");

		if (!StringUtil.isNull(amount)) {
			tv_balance.setText(amount + "元");// 钱袋
		}

		StringUtil.inputDotLimit(mContext, et_number, 2);

		et_number.addTextChangedListener(new TextWatcher() {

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
				// The clear button shows only while the field holds text.
				if (!StringUtil.isNull(s.toString())) {
					tv_delete.setVisibility(View.VISIBLE);
				} else {
					tv_delete.setVisibility(View.GONE);
				}
			}
		});

	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_head_right:// 明细
			Intent intent = new Intent(this, ReflectRecordActivity.class);
			intent.putExtra("type", 1);
			startActivity(intent);
			break;
		case R.id.rl_bank:// 编辑银行卡
			// With no wallet bean in the intent, tapping this does nothing.
			if (walletBean != null) {

				// With no Alipay account, no WeChat account and no bound bank card, the user is
				// asked to bind one first; otherwise the chooser opens for a result.
				if (StringUtil.isNull(walletBean.getAlipay_account())
						&& StringUtil.isNull(walletBean.getWechat_account())
						&& walletBean.getBank_count() <= 0) {
					AppUtils.showToast(mContext, "请先去绑定");

				} else {
					Intent intent1 = new Intent(this, BoundCardActivity.class);
					intent1.putExtra("type", 2);
					intent1.putExtra("appBean", walletBean);
					startActivityForResult(intent1, REQUEST_CODE);

				}

			}

			break;
		case R.id.tv_delete:
			et_number.setText("");
			break;
		case R.id.tv_reflect:// 全部提现
			String cardName = tv_bank.getText().toString().trim();
			String balanceStr = tv_balance.getText().toString().trim();

			// Copies the shown balance into the field without its unit, e.g. "120.5元" becomes
			// "120.5".
			et_number.setText(balanceStr.replace("元", ""));
			break;
		case R.id.bt_reflect:// 确认提现
			String cardName1 = tv_bank.getText().toString().trim();
			String money = et_number.getText().toString().trim();

			// The intent is built first but is started only if every check below passes.
			Intent intent1 = new Intent(this, ReflectPayActivity.class);
			intent1.putExtra("amount", et_number.getText().toString().trim());
			intent1.putExtra("flag", flag);
			intent1.putExtra("type", "submit");
			if (flag == 1) {
				intent1.putExtra("account", alipay_account);
			} else if (flag == 2) {
				intent1.putExtra("account", wechat_account);
			}
			intent1.putExtra("memberBankId", memberBankId);

			// A method counts as chosen only when the bank label differs from the placeholder.
			if (StringUtil.isNull(cardName1) || cardName1.equals("请选择提现方式")) {
				AppUtils.showToast(mContext, "请选择提现方式");

			} else if (StringUtil.isNull(money)) {
				AppUtils.showToast(mContext, "请输入提现金额");
			} else {

				// Worked cases: "50" is refused as below 56; "100" against an available amount of
				// "80" is refused as insufficient; "60" against "80" opens the payment screen.
				if (Double.parseDouble(money) < 56) {
					AppUtils.showToast(mContext, "提现金额不能小于56");
				} else {
					// If the available amount is missing or not above 0, nothing happens and no
					// message is shown.
					if (!StringUtil.isNull(amount)) {
						double dvalue = Double.parseDouble(amount);
						double value = Double.parseDouble(money);

						if (dvalue > 0) {
							if (dvalue >= value) {
								startActivity(intent1);

							} else {
								AppUtils.showToast(mContext, "余额不足");

							}
						}
					}

				}

			}

			break;

		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result carrying data for this request code changes the method; a flag other
		// than 1 or 2 is stored but leaves the labels as they were.
		if (resultCode == RESULT_OK && data != null) {
			if (requestCode == REQUEST_CODE) {
				flag = data.getIntExtra("flag", 0);

				if (flag == 1) {
					tv_bank.setText("支付宝");
					tv_bankcard.setVisibility(View.GONE);
					tv_image.setBackgroundResource(R.drawable.zhifubao);

				} else if (flag == 2) {
					tv_bank.setText("微信");
					tv_bankcard.setVisibility(View.GONE);

					tv_image.setBackgroundResource(R.drawable.img_wecat_pay);

				}

			}

		}

	}

	private class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// 广播过滤
			if ("choosebankcard".equals(intent.getAction())) {
				// A bank-card choice shows the bank name, the card number and the bank icon, and
				// keeps the member bank id for the payment screen.
				appBean = (MyBankBean) intent.getSerializableExtra("bankBean");
				if (appBean != null) {
					memberBankId = appBean.getMember_bank_id();

					tv_bankcard.setVisibility(View.VISIBLE);
					tv_bank.setText(appBean.getBank_name());
					tv_bankcard.setText(appBean.getBank_num());
					tv_image.setBackgroundResource(R.drawable.yihangka);

				}
				// The flag is taken from the broadcast even when no bank bean came with it,
				// defaulting to 0.
				flag = intent.getIntExtra("flag", 0);

			} else if ("delbankcard".equals(intent.getAction())) {
				// Resetting the label to the placeholder makes the confirm button ask for a method
				// again; flag keeps its last value.
				memberBankId = "";
				tv_bankcard.setVisibility(View.GONE);
				tv_bank.setText("请选择提现方式");

			}

		}

	}

	private void rigiterBroadcast() {

		myReceiver = new MyReceiver();

		IntentFilter filter = new IntentFilter();
		// Priority affects only ordered broadcasts, where this receiver is placed ahead of
		// lower-priority ones.
		filter.setPriority(1000);
		filter.addAction("choosebankcard");
		filter.addAction("delbankcard");
		// From Android 13 the receiver must be declared exported or not; not exported means
		// broadcasts sent by other apps are not delivered to it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(myReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(myReceiver, filter);
		}

	}

	@Override
	public void onDestroy() {

		// The receiver is unregistered before the activity is destroyed so it no longer holds on
		// to it.
		if (myReceiver != null) {
			unregisterReceiver(myReceiver);

		}
		if (mActivity == this) {
			mActivity = null;
		}
		super.onDestroy();

	}

	public static void closeActivity() {
		if (mActivity != null) {
			mActivity.finish();
		}
	}

}
