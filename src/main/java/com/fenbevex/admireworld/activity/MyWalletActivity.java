/*
 * Shows the wallet balance and links to the detail, bonus, withdraw and card-binding screens,
 * passing along values taken from the last wallet reply. getMyWallet is requested in init and
 * again in every onStart, so the balance reloads whenever the screen returns to the foreground.
 * Each reply reaches mHandler as GETMYWALLET and fills tv_amount and the fields that mOnClick
 * later puts into intents. Until the first successful reply those fields are null, and the intents
 * carry nulls.
 */
package com.fenbevex.admireworld.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.base.MyBaseActivity;
import com.fenbevex.admireworld.bean.MyWalletBean;
import com.fenbevex.admireworld.entity.MyWalletEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.utils.StringUtil;

/**
 *      我的钱包
 */
public class MyWalletActivity extends MyBaseActivity {
    @AbIocView(id = R.id.iv_back, click = "mOnClick")           private ImageView iv_back;
    @AbIocView(id = R.id.tv_activity_title)                     private TextView  tv_activity_title;
    @AbIocView(id = R.id.tv_head_right,click = "mOnClick")      private TextView  tv_head_right;

    @AbIocView(id = R.id.tv_amount)                             private TextView  tv_amount;
    @AbIocView(id = R.id.rl_outbonus,click = "mOnClick")        private RelativeLayout rl_outbonus;
    @AbIocView(id = R.id.rl_bound,click = "mOnClick")           private RelativeLayout rl_bound;
    @AbIocView(id = R.id.rl_reflect,click = "mOnClick")         private RelativeLayout rl_reflect;

    /**
     * Holds the member map from the last successful reply and is sent as an extra to the withdraw
     * and card screens.
     */
    private MyWalletBean appBean;
    /**
     * These are overwritten only when the reply's value passes the StringUtil.isNull check, so a
     * blank value keeps the previous one.
     */
    private String amount, dividend;
    private String alipay_account,wechat_account;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HttpConstant.GETMYWALLET:
                    MyWalletEntity myEntity = (MyWalletEntity) msg.obj;
                    if (myEntity != null) {
                        // A failed or null reply changes nothing and shows no message, so the
                        // screen keeps its earlier values.
                        if (myEntity.isSuccess()) {
                            if (myEntity.getMemberMap() != null) {
                                if (!StringUtil.isNull(myEntity.getMemberMap().getBalance())) {
                                    tv_amount.setText(myEntity.getMemberMap().getBalance());
                                    amount = myEntity.getMemberMap().getBalance();
                                }
                                if (!StringUtil.isNull(myEntity.getMemberMap().getCount_dividend())) {
                                    dividend = myEntity.getMemberMap().getCount_dividend();
                                }
                                appBean = myEntity.getMemberMap();
                                // Unlike amount and dividend, the account fields are copied
                                // without a check, so a blank account in the reply replaces an
                                // older one.
                                alipay_account = appBean.getAlipay_account();
                                wechat_account = appBean.getWechat_account();
                            }
                        }
                    }

                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mywallet);
        httpResult = new HttpResult(mContext, mHandler, "加载中...");
        init();
    }

    @Override
    protected void init() {
        tv_activity_title.setText("我的钱包");
        tv_head_right.setVisibility(View.VISIBLE);
        tv_head_right.setText("明细");
        tv_head_right.setTextSize(15);

        // This is the first fetch. onStart runs right after onCreate and requests the wallet
        // again.
        httpResult.getMyWallet();
    }

    public void mOnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_head_right:
                Intent intent = new Intent(this,ReflectRecordActivity.class);
                intent.putExtra("type",2);
                startActivity(intent);
                break;
            case R.id.rl_outbonus:
                intent = new Intent(this,MyOutBonusActivity.class);
                // The bonus screen receives dividend under the key "amount", not the balance.
                intent.putExtra("amount",dividend);
                startActivity(intent);
                break;
            case R.id.rl_reflect:
                intent = new Intent(this,ReflectActivity.class);
                intent.putExtra("type",1);
                // The withdraw screen receives the balance, the bean and both accounts, all as
                // they were in the last reply.
                intent.putExtra("amount",amount);
                intent.putExtra("walletBean",appBean);
                intent.putExtra("alipay_account",alipay_account);
                intent.putExtra("wechat_account",wechat_account);
                startActivity(intent);
                break;
            case R.id.rl_bound:
                intent = new Intent(this,BoundCardActivity.class);
                intent.putExtra("appBean",appBean);
                intent.putExtra("type",1);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The helper is rebuilt with an empty third argument in place of the text used in
        // onCreate, then the wallet is requested again. As a result, returning from any screen
        // launched here reloads the balance.
        httpResult = new HttpResult(mContext, mHandler, "");
        httpResult.getMyWallet();

    }
}
