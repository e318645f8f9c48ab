/*
 * Formats times with SimpleDateFormat and reads the current year and month from the default
 * Calendar.
 */
package com.fenbevex.admireworld.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtil {

	/** 毫秒时间按格式转字符串 */
	public static String getLongToStr(long time, String pattern) {
		// Creates a new formatter on each call, using the device's default time zone and locale.
		return new SimpleDateFormat(pattern).format(new Date(time));
	}

	/** 当前年 */
	public static int getYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	/** 当前月(1-12，不补零) */
	public static int getMonth() {
		// Calendar.MONTH counts from 0, so adding 1 turns January into 1.
		return Calendar.getInstance().get(Calendar.MONTH) + 1;
	}

	/** 今天，格式yyyy-MM-dd */
	public static String getDateString() {
		return getLongToStr(System.currentTimeMillis(), "yyyy-MM-dd");
	}
}
