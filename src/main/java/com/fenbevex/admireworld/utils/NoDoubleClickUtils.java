/*
 * One static timestamp, shared by every caller, rejects any click within 1000 ms of the last
 * accepted one.
 */
package com.fenbevex.admireworld.utils;

/**
 * 防止重复点击
 */
public class NoDoubleClickUtils {

	private static final long SPACE_TIME = 1000;// 两次点击的最小间隔(毫秒)

	// 初值保证第一次点击不算重复
	private static long lastClickTime = -SPACE_TIME;

	/** 距上次点击不到1秒时返回true */
	public synchronized static boolean isDoubleClick() {
		long time = System.currentTimeMillis();
		if (time - lastClickTime < SPACE_TIME) {
			return true;
		}
		// Only accepted clicks move the timestamp; e.g. clicks at 5000, 5600 and 6000 ms return
		// false, true, false.
		lastClickTime = time;
		return false;
	}
}
