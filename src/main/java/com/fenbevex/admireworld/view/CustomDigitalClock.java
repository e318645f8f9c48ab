/*
 * TextView that counts down to mEndTime. mTicker renders the remaining time and reposts itself on
 * the view's handler. setEndTime and attaching to a window start it, detaching stops it, and it
 * stops by itself once the time has passed.
 */
package com.fenbevex.admireworld.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fenbevex.admireworld.base.MyConstant;

/**
 * 倒计时：显示到结束时间还剩的天、时、分、秒，每秒刷新
 */
public class CustomDigitalClock extends TextView {

	/** 结束时间(毫秒) */
	private long mEndTime;
	private Handler mHandler = new Handler();
	private Runnable mTicker = new Runnable() {
		@Override
		public void run() {
			// 以服务器时间计算剩余时间
			long left = mEndTime - (System.currentTimeMillis() + MyConstant.time_difference);
			if (left <= 0) {
				setText("已结束");
				return;
			}
			long s = left / 1000;
			// E.g. 90061000 ms left gives s = 90061 and "1天01时01分01秒"; the day part is left out
			// under 86400 s.
			setText((s >= 86400 ? s / 86400 + "天" : "") + pad(s % 86400 / 3600) + "时"
					+ pad(s % 3600 / 60) + "分" + pad(s % 60) + "秒");
			// Waits until just past the next whole-second drop; e.g. with 5300 ms left it waits
			// 301 ms, when 4999 ms remain and 4 s shows.
			mHandler.postDelayed(this, left % 1000 + 1);
		}
	};

	public CustomDigitalClock(Context context) {
		super(context);
	}

	public CustomDigitalClock(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 设置结束时间并开始倒计时 */
	public void setEndTime(long endTime) {
		mEndTime = endTime;
		// Removing first keeps a single repost chain running.
		mHandler.removeCallbacks(mTicker);
		mTicker.run();
	}

	private static String pad(long n) {
		return n < 10 ? "0" + n : "" + n;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Restarts only after an end time has been set.
		if (mEndTime > 0) {
			mHandler.removeCallbacks(mTicker);
			mTicker.run();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		mHandler.removeCallbacks(mTicker);
	}
}
