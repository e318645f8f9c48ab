/*
 * Lets the user choose how to pay for the order given in the "order_sn" extra, after first
 * finishing several earlier payment and publishing screens. The server's list of methods fills
 * PayMethodAdapter, and tapping a row's img_balance view marks that method as chosen. Id "3" pays
 * from the balance after checking the pay password and funds, then opens BalancePaymentActivity.
 * Other ids request the order with payment_order, and the reply starts WeChat or Alipay payment by
 * id. The static mActivity lets other screens finish this one through closeActivity.
 */
package com.fenbevex.admireworld.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.adapter.PayMethodAdapter;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.base.MyBaseAdapter;
import com.fenbevex.admireworld.base.MyConstant;
import com.fenbevex.admireworld.bean.PaymentMethodBean;
import com.fenbevex.admireworld.entity.AppOrderPaymentEntity;
import com.fenbevex.admireworld.entity.PaymentMethodsEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.AliPayUtil;
import com.fenbevex.admireworld.utils.AppUtils;
import com.fenbevex.admireworld.utils.DialogUtils;
import com.fenbevex.admireworld.utils.StringUtil;
import com.fenbevex.admireworld.view.MyListView;

public class SelectPayWayActivity extends MyBaseActivity {

	@AbIocView(id = R.id.tv_activity_title)
	private TextView tv_activity_title;
	@AbIocView(click = "mOnClick", id = R.id.iv_back)
	private ImageView iv_back;
	@AbIocView(click = "mOnClick", id = R.id.rl_wechat)
	private RelativeLayout rl_wechat;
	@AbIocView(click = "mOnClick", id = R.id.rl_alipay)
	private RelativeLayout rl_alipay;
	@AbIocView(click = "mOnClick", id = R.id.rl_balance)
	private RelativeLayout rl_balance;
	@AbIocView(id = R.id.tv_balance)
	private TextView tv_balance;
	@AbIocView(id = R.id.img_wechat)
	private TextView img_wechat;
	@AbIocView(id = R.id.img_alipay)
	private TextView img_alipay;

	@AbIocView(id = R.id.img_balance)
	private TextView img_balance;

	@AbIocView(id = R.id.mlv_pay_method)
	private MyListView mlv_pay_method;
	@AbIocView(click = "mOnClick", id = R.id.bt_next)
	private Button bt_next;

	private PayMethodAdapter payMethodAdapter = null;

	private String order_sn = "";
	
	/**
	 * Holds the live instance for closeActivity; onDestroy clears it only if it still points to
	 * this instance, so an older instance being destroyed does not clear a newer one.
	 */
	private static Activity mActivity = null;
	
	private String paymentMethodId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_payway);
		mActivity = this;
		httpResult = new HttpResult(mContext, mHandler, "加载中...");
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
		// Finishes those screens if they are open.
		PublishSingleTask1.closeActivity();
		PublishSingleTask2.closeActivity();
		PayStateActivity.closeActivity();
		PayTaskActivity.closeActivity();

		payMethodAdapter = new PayMethodAdapter(mContext);
		mlv_pay_method.setAdapter(payMethodAdapter);
		// Shows the balance held when the screen opens; it is not refreshed afterwards.
		tv_balance.setText(MyConstant.balance + "元");

		order_sn = getIntent().getStringExtra("order_sn");

		// The method list arrives as HttpConstant.PAYMENT_MOTHOD_LIST and replaces the adapter's
		// rows.
		httpResult.payment_method_list();
		payMethodAdapter
				.setOnRightItemClickListener(new MyBaseAdapter.onRightItemClickListener() {
					@Override
					public void onRightItemClick(View v, int position) {
						// Only a tap on the img_balance view chooses a method; that view's tag
						// holds the row's PaymentMethodBean.
						if (v.getId() == R.id.img_balance) {
							PaymentMethodBean paymentMethodBean = (PaymentMethodBean) v
									.getTag();
							payMethodAdapter.setChecked(paymentMethodBean
									.getPayment_method_id());
						}
					}
				});
		tv_activity_title.setText("支付方式");
	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.bt_next:
			paymentMethodId = payMethodAdapter.getMethodId();
			if(StringUtil.isEmpty(paymentMethodId)){
				AppUtils.showToast(mContext, "请选择支付方式");
				return;
			}

			if (paymentMethodId.equals("3")) {
				// Without a pay password a dialog is shown; confirming it arrives as DIALOG_SURE1,
				// which opens SetPayPasswordActivity with type 1.
				if (!MyConstant.is_set_paypassword) {
					DialogUtils.showAuthIng(mContext, mHandler, "",
							"您还未设置支付密码,请立刻\n设置支付密码,完成支付.");
					return;
				}

				// The balance must be strictly above payAmount, so a balance of 50 against an
				// amount of 50 is refused.
				if (Double.parseDouble(MyConstant.balance) <= 0
						|| Double.parseDouble(MyConstant.balance) <= Double
								.parseDouble(MyConstant.payAmount)) {
					AppUtils.showToast(mContext, "余额不足");
					return;
				}


				Intent intent = new Intent(mContext,
						BalancePaymentActivity.class);
				intent.putExtra("paymentMethodId", paymentMethodId);
				intent.putExtra("order_sn",order_sn);
				intent.putExtra("type", "taskpay");		//支付
				startActivity(intent);
			} else {
				if("2".equals(paymentMethodId)){
					// WeChat must be installed and supported before the order is requested.
					if(AppUtils.isWXAppInstalledAndSupported(this)){
						httpResult.payment_order(paymentMethodId, order_sn, "");
					}else{
						AppUtils.showToast(mContext, "请先安装微信");
						return;
					}
				}else{
					httpResult.payment_order(paymentMethodId, order_sn, "");
				}
			}
			break;
		default:
			break;
		}
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HttpConstant.PAYMENT_MOTHOD_LIST:
				PaymentMethodsEntity pmEntity = (PaymentMethodsEntity) msg.obj;
				if (pmEntity != null) {
					if (pmEntity.isSuccess()) {
						if (pmEntity.getPayment_methods() != null
								&& pmEntity.getPayment_methods().size() > 0) {
							payMethodAdapter
									.setLocalList(
											pmEntity.getPayment_methods(), true);
						}
					} else {
						AppUtils.showToast(mContext, pmEntity.getError());
					}
				}
				break;
			case HttpConstant.PAYMENT_ORDER:
				AppOrderPaymentEntity appOrderEntity = (AppOrderPaymentEntity) msg.obj;
				if (appOrderEntity != null) {
					if (appOrderEntity.isSuccess()) {
						// Uses the id stored at click time. Ids other than "1" and "2" do nothing
						// after a successful reply.
						if("2".equals(paymentMethodId)){		//微信支付
							startActivity((new Intent(mContext, PayActivity.class)).putExtra("prepay_id",
									appOrderEntity.getPrepay_id()));
						}else if("1".equals(paymentMethodId)){		//支付宝
							AliPayUtil aliPayUtil = new AliPayUtil(
									SelectPayWayActivity.this, appOrderEntity.getNotify_url());
							// Pays the returned payment number for the amount in
							// MyConstant.payAmount, with the notify URL from the same reply.
							aliPayUtil.pay(appOrderEntity.getPaymentSn(), "order",
									"order", MyConstant.payAmount);
						}					
					} else {
						AppUtils.showToast(mContext, appOrderEntity.getError());
					}
				}
				break;
			case DialogUtils.DIALOG_SURE1:
				
				startActivity(new Intent(mContext,SetPayPasswordActivity.class).putExtra("type", 1));
				break;
			}
		};
	};
	
    /**
     * Finishes the current instance if there is one, and does nothing otherwise.
     */
    public static void closeActivity() {
        if (mActivity != null) {
            mActivity.finish();
        }
    }
}
