/*
 * Plain TextView subclass that adds nothing beyond the two standard constructors.
 */
package com.fenbevex.admireworld.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 标题、内容文字（普通TextView，调用方只用setText等基本方法）
 */
public class MyTextView1 extends TextView {

	public MyTextView1(Context context) {
		super(context);
	}

	public MyTextView1(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
