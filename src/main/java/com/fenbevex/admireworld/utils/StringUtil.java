/*
 * Static string checks and formatting helpers. The validators return false for null, and
 * inputDotLimit attaches a watcher that keeps a decimal input well formed.
 */
package com.fenbevex.admireworld.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigDecimal;

/**
 * 字符串工具
 */
public class StringUtil {

	/** null、空串或只有空白 */
	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	/** null、空串、只有空白或为"null" */
	public static boolean isNull(String str) {
		// E.g. " NULL " counts, because the text is trimmed and compared ignoring case.
		return isEmpty(str) || "null".equalsIgnoreCase(str.trim());
	}

	/** 手机号：1开头的11位数字 */
	public static boolean isMobileNum(String mobile) {
		return mobile != null && mobile.matches("^1\\d{10}$");
	}

	/** 登录密码：6-16位字母或数字 */
	public static boolean isPassword1(String password) {
		return password != null && password.matches("^[0-9A-Za-z]{6,16}$");
	}

	/** 银行卡号：16-19位数字 */
	public static boolean isBankcard(String cardNo) {
		return cardNo != null && cardNo.matches("^\\d{16,19}$");
	}

	/** 银行卡号Luhn校验 */
	public static boolean checkBankCard(String cardNo) {
		// Luhn check for any number of digits; e.g. "18": 8 plus 1 doubled to 2 makes 10, so it
		// passes.
		if (cardNo == null || !cardNo.matches("^\\d+$")) {
			return false;
		}
		int sum = 0;
		boolean twice = false;// 从右数第二位起隔位乘2
		for (int i = cardNo.length() - 1; i >= 0; i--) {
			int n = cardNo.charAt(i) - '0';
			if (twice) {
				n *= 2;
				// A doubled digit above 9 counts as its digit sum; e.g. 7 doubles to 14 and adds
				// 5.
				if (n > 9) {
					n -= 9;
				}
			}
			sum += n;
			twice = !twice;
		}
		return sum % 10 == 0;
	}

	/** 保留两位小数，如 3 为 "3.00" */
	public static String getDoubleTwo(double value) {
		// Going through String.valueOf keeps the short decimal form, so 2.675 rounds half up to
		// "2.68" instead of rounding its binary value, which lies just below 2.675.
		return new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
	}

	/** 秒数转为 {时, 分, 秒} */
	public static long[] getDownTimeBySecond(long second) {
		// Hours are not wrapped at 24; e.g. 90061 gives {25, 1, 1}.
		long hour = second / 3600;
		long min = second % 3600 / 60;
		long sec = second % 60;
		return new long[] { hour, min, sec };
	}

	/** 限制输入框小数点后最多digits位 */
	public static void inputDotLimit(Context context, final EditText editText, final int digits) {
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String text = s.toString();
				int dot = text.indexOf(".");
				// Only the first dot is considered.
				if (dot == 0) {
					// 以小数点开头时补0
					s.insert(0, "0");
				} else if (dot > 0 && text.length() - dot - 1 > digits) {
					// E.g. digits 2 and "3.145" has three decimals, so deleting from index 4
					// leaves "3.14".
					s.delete(dot + digits + 1, text.length());
				}
			}
		});
	}
}
