/*
 * ImageView that clips what ImageView.onDraw paints to the largest circle centered in the view.
 * The background is drawn before onDraw and is not clipped.
 */
package com.fenbevex.admireworld.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片（头像）：图片裁剪为内切圆
 */
public class RoundImageView extends ImageView {

	private Path mPath = new Path();

	public RoundImageView(Context context) {
		super(context);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f, cy = getHeight() / 2f;
		mPath.reset();
		mPath.addCircle(cx, cy, Math.min(cx, cy), Path.Direction.CW);
		// save and restore keep the clip from lasting beyond this draw.
		canvas.save();
		canvas.clipPath(mPath);
		super.onDraw(canvas);
		canvas.restore();
	}
}
