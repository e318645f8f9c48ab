/*
 * Form for binding a bank card. The user picks a bank from BankActivity, which is started for a
 * result, and types the holder name, card number and interbank code. The next button checks the
 * fields in order and forwards them, along with the incoming flag, to ValidationActivity with type
 * 3. The screen stays open, and a static mActivity reference lets later screens close it through
 * closeActivity.
 */
package com.fenbevex.admireworld.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.utils.AppUtils;
import com.fenbevex.admireworld.utils.StringUtil;

public class BoundBankActivity extends MyBaseActivity {

	/**
	 * Matched in onActivityResult to recognise the reply from the bank picker.
	 */
	private static final int REQUEST_CODE = 10000;

	/**
	 * Registered instance for closeActivity; onDestroy clears it only if it still points to this
	 * instance.
	 */
	private static Activity mActivity = null;

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;

	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;

	@AbIocView(id = R.id.et_bank_card)
	private EditText et_bank_card;

	@AbIocView(id = R.id.et_bank)
	private TextView et_bank;

	@AbIocView(id = R.id.et_lianhanghao)
	private EditText et_lianhanghao;

	@AbIocView(id = R.id.et_name)
	private EditText et_name;

	@AbIocView(click = "mOnClick", id = R.id.rl_choose)
	private RelativeLayout rl_choose;

	@AbIocView(click = "mOnClick", id = R.id.bt_next)
	private Button bt_next;

	/**
	 * Filled from the picker's reply; bankId is forwarded to ValidationActivity, while the local
	 * bankName in the click handler comes from the on-screen text.
	 */
	private String bankId = "";
	private String bankName = "";
	/**
	 * Read from the intent (0 when absent) and passed through unchanged to ValidationActivity.
	 */
	private int flag = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bound_bank);
		mActivity = this;
		init();
	}

	@Override
	protected void onDestroy() {
		if (mActivity == this) {
			mActivity = null;
		}
		super.onDestroy();
	}

	@Override
	protected void init() {
		tv_activity_title.setText("绑定银行卡");
		flag = getIntent().getIntExtra("flag", 0);

	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.rl_choose:
			Intent intent1 = new Intent(this, BankActivity.class);
			startActivityForResult(intent1, REQUEST_CODE);
			break;
		case R.id.bt_next:

			String name = et_name.getText().toString().trim();
			String bankNum = et_bank_card.getText().toString().trim();
			String bankName = et_bank.getText().toString().trim();
			String lianhanghao = et_lianhanghao.getText().toString().trim();
			// Checks run in order and the first failure toasts and stops; the card number must
			// pass both isBankcard and checkBankCard, and a bank text equal to the placeholder
			// prompt counts as no bank chosen.
			if (StringUtil.isNull(name)) {
				AppUtils.showToast(mContext, "请输入开户人姓名");
			} else if (StringUtil.isNull(bankNum)) {
				AppUtils.showToast(mContext, "请输入银行卡号");
			} else if (!(StringUtil.isBankcard(bankNum) && StringUtil
					.checkBankCard(bankNum))) {
				AppUtils.showToast(mContext, "银行卡格式不对");
			} else if (StringUtil.isNull(bankName) || bankName.equals("请选择所属银行")) {
				AppUtils.showToast(mContext, "请选择所属银行");
			} else if (StringUtil.isNull(lianhanghao)) {
				AppUtils.showToast(mContext, "请输入联行号");
			} else {

				// Does not finish this screen, so the user can come back and edit.
				Intent intent = new Intent(this, ValidationActivity.class);
				intent.putExtra("type", 3);
				intent.putExtra("flag", flag);
				intent.putExtra("name", name);
				intent.putExtra("bankNum", bankNum);
				intent.putExtra("bankName", bankName);
				intent.putExtra("bankId", bankId);
				intent.putExtra("lianhanghao", lianhanghao);
				startActivity(intent);
			}

			break;
		case R.id.iv_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or data-less replies are ignored; an empty bankName leaves the shown bank
		// unchanged, but bankId is still replaced.
		if (resultCode == RESULT_OK && data != null) {
			if (requestCode == REQUEST_CODE) {
				bankId = data.getStringExtra("bankId");
				bankName = data.getStringExtra("bankName");
				if (!StringUtil.isNull(bankName)) {
					et_bank.setText(bankName);
				}

			}
		}
	}

	/**
	 * Finishes the registered instance if there is one, and otherwise does nothing.
	 */
	public static void closeActivity() {
		if (mActivity != null) {
			mActivity.finish();
		}
	}

}
