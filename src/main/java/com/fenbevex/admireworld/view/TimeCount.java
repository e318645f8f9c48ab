/*
 * Countdown that drives a send-code button: each tick shows the remaining seconds and disables it,
 * and finishing restores its enabled text and background. Callers build it with the four-argument
 * constructor and then call start().
 */
package com.fenbevex.admireworld.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

import com.fenbevex.admireworld.R;

public class TimeCount extends CountDownTimer {
    private Context mContext = null;
    private Button btn_send_code;
    
    /**
     * This form leaves the context and button null, and onTick and onFinish use both.
     */
    public TimeCount(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public TimeCount(long millisInFuture, long countDownInterval, Context context,Button btn_send_code) {
        super(millisInFuture, countDownInterval);
        this.mContext = context;
        this.btn_send_code = btn_send_code;
    }

    @Override
    public void onFinish() {
        btn_send_code.setText("重新发送");
        btn_send_code.setEnabled(true);
        btn_send_code.setTextColor(mContext.getResources().getColor(R.color.white));
        btn_send_code.setBackgroundResource(R.drawable.huoquyanzhengma_kedianji);
        mContext.getResources().getDrawable(R.drawable.huoquyanzhengma_kedianji);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division floors, so 59400 ms left shows 59.
        btn_send_code.setText(millisUntilFinished / 1000 + "秒后重发");
        btn_send_code.setTextColor(mContext.getResources().getColor(R.color.white));
        mContext.getResources().getDrawable(R.drawable.huoquyanzhengma);
        btn_send_code.setBackgroundResource(R.drawable.huoquyanzhengma);
        btn_send_code.setEnabled(false);
    }
}
