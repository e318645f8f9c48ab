/*
 * EditText for a six-digit numeric password that draws its own look. It shows a frame split into
 * six cells with one dot per entered character, in place of the text and cursor.
 */
package com.fenbevex.admireworld.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 支付密码输入框：一排格子，每输入一位显示一个圆点（6位）
 */
public class PasswordInputView extends EditText {

	/** 密码位数 */
	private static final int LENGTH = 6;
	private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float dotRadius;

	public PasswordInputView(Context context) {
		this(context, null);
	}

	public PasswordInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(density);
		borderPaint.setColor(0xFFCCCCCC);
		dotPaint.setColor(0xFF333333);
		dotRadius = 5 * density;
		// Caps input at LENGTH, so there are never more dots than cells.
		setFilters(new InputFilter[] { new InputFilter.LengthFilter(LENGTH) });
		setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		setCursorVisible(false);
		setBackgroundColor(Color.WHITE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// 不画文字本身，只画格子和圆点
		float w = getWidth(), h = getHeight(), half = borderPaint.getStrokeWidth() / 2;
		float cell = w / LENGTH;
		canvas.drawRect(half, half, w - half, h - half, borderPaint);
		for (int i = 1; i < LENGTH; i++) {
			canvas.drawLine(cell * i, 0, cell * i, h, borderPaint);
		}
		for (int i = 0, n = getText().length(); i < n; i++) {
			// Dot i sits in the middle of cell i; e.g. width 600 gives cells 100 wide and the
			// third dot at x 250.
			canvas.drawCircle(cell * (i + 0.5f), h / 2, dotRadius, dotPaint);
		}
	}
}
