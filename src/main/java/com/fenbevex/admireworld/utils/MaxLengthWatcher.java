/*
 * TextWatcher that caps an EditText at maxLen characters. After each change it cuts the excess,
 * moves the cursor to the end and shows hint as a toast. It then sends the resulting length as the
 * message obj, with code what, to the handler when one is given.
 */
package com.fenbevex.admireworld.utils;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 限制输入框最大字数：超出时截断并提示，每次变化把当前字数(Integer)发给handler
 */
public class MaxLengthWatcher implements TextWatcher {

	private Context mContext;
	private int maxLen = 0;
	private EditText editText = null;
	private String hint;// 超出时的提示
	private Handler handler;
	private int what;// 发送字数的消息标识

	public MaxLengthWatcher(Context context, int maxLen, EditText editText, String hint, Handler handler, int what) {
		this.mContext = context;
		this.maxLen = maxLen;
		this.editText = editText;
		this.hint = hint;
		this.handler = handler;
		this.what = what;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		Editable text = editText.getText();
		if (text.length() > maxLen) {
			// 截断后光标放到末尾
			text.delete(maxLen, text.length());
			editText.setSelection(text.length());
			AppUtils.showToast(mContext, hint);
		}
		if (handler != null) {
			handler.obtainMessage(what, text.length()).sendToTarget();
		}
	}
}
