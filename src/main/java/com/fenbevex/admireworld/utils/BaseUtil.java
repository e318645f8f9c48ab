/*
 * Reads display metrics from the context's resources to get the screen width and to convert dp to
 * pixels.
 */
package com.fenbevex.admireworld.utils;

import android.content.Context;

/**
 * 屏幕尺寸工具
 */
public class BaseUtil {

	/** 屏幕宽度(像素) */
	public static int getWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/** dp转像素 */
	public static int dip2Px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest value. For example, 3dp at density
		// 1.5 is 4.5, which becomes 5; truncation alone would give 4.
		return (int) (dpValue * scale + 0.5f);
	}
}
