/*
 * Vertical wheel that draws mData as text rows around a center slot and keeps its position as a
 * pixel offset. Drags move mOffset; a release flings or eases it through the Scroller;
 * computeScroll copies the scroller's position each frame; settle snaps it to a row and reports a
 * changed selection. setData and setSelectedItemPosition move the wheel without calling the
 * listener. In cyclic mode the offset may run past either end, and indexes wrap modulo the item
 * count.
 */
package com.fenbevex.admireworld.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：显示选中项及上下各两项，手指拖动、快速滑动，停止时对齐到某一项
 */
public class WheelPicker extends View {

	/** 可见项数 */
	private static final int VISIBLE_COUNT = 5;
	private List<?> mData = new ArrayList<Object>();
	private int mSelected;
	/** 滚动位置(像素)：第i项居中时为i * mItemHeight */
	private int mOffset;
	private boolean mCyclic;
	private int mItemHeight;
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Scroller mScroller;
	private VelocityTracker mTracker;
	private float mLastY;
	private int mMinFling;
	private OnItemSelectedListener mListener;

	public interface OnItemSelectedListener {
		void onItemSelected(WheelPicker picker, Object data, int position);
	}

	public WheelPicker(Context context) {
		this(context, null);
	}

	public WheelPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
		mPaint.setTextAlign(Paint.Align.CENTER);
		// Row height is 2.2 times the 18 sp text size.
		mItemHeight = (int) (mPaint.getTextSize() * 2.2f);
		mScroller = new Scroller(context);
		mMinFling = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
	}

	/** 设置数据，选中项超出时取最后一项；不回调监听 */
	public void setData(List<?> data) {
		mData = data;
		// Clamps the old selection to the new list; e.g. position 7 with a five-item list becomes
		// 4.
		setSelectedItemPosition(mSelected);
		requestLayout();
	}

	/** 是否循环滚动 */
	public void setCyclic(boolean cyclic) {
		mCyclic = cyclic;
		invalidate();
	}

	/** 选中某项；不回调监听 */
	public void setSelectedItemPosition(int position) {
		// An empty list gives 0 here, because the min gives -1 and the max lifts it.
		mSelected = Math.max(0, Math.min(position, mData.size() - 1));
		// Stops any fling so computeScroll cannot overwrite the new offset.
		mScroller.forceFinished(true);
		mOffset = mSelected * mItemHeight;
		invalidate();
	}

	public int getCurrentItemPosition() {
		return mSelected;
	}

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		mListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = 0;
		for (Object item : mData) {
			width = Math.max(width, (int) mPaint.measureText(String.valueOf(item)));
		}
		// Width is the widest item text plus one row height of margin; height fits VISIBLE_COUNT
		// rows.
		setMeasuredDimension(
				resolveSize(width + mItemHeight + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(mItemHeight * VISIBLE_COUNT + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int n = mData.size();
		float cx = getWidth() / 2f, cy = getHeight() / 2f;
		// 选中框上下两条线
		mPaint.setColor(0xFFDDDDDD);
		canvas.drawLine(0, cy - mItemHeight / 2f, getWidth(), cy - mItemHeight / 2f, mPaint);
		canvas.drawLine(0, cy + mItemHeight / 2f, getWidth(), cy + mItemHeight / 2f, mPaint);
		if (n == 0) {
			return;
		}
		Paint.FontMetrics fm = mPaint.getFontMetrics();
		// Shifts from the baseline to the text's vertical middle, so the y values below mark row
		// centers.
		float baseline = -(fm.ascent + fm.descent) / 2;
		int center = Math.round((float) mOffset / mItemHeight);
		// Rows drawn on each side of the center; with five rows this is 3, so partly visible edge
		// rows are drawn too.
		int half = getHeight() / mItemHeight / 2 + 1;
		for (int i = center - half; i <= center + half; i++) {
			// Wraps negative and overflowing indexes; e.g. n 10 and i -1 give 9.
			int index = mCyclic ? (i % n + n) % n : i;
			if (index < 0 || index >= n) {
				continue;
			}
			mPaint.setColor(i == center ? 0xFF333333 : 0xFFAAAAAA);
			// Row i sits i row heights below the center minus the offset, so the row at offset /
			// height is centered.
			canvas.drawText(String.valueOf(mData.get(index)), cx, cy + i * mItemHeight - mOffset + baseline, mPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mData.isEmpty()) {
			return false;
		}
		if (mTracker == null) {
			mTracker = VelocityTracker.obtain();
		}
		mTracker.addMovement(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Keeps a scrolling parent from taking the drag.
			getParent().requestDisallowInterceptTouchEvent(true);
			mScroller.forceFinished(true);
			mLastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// A finger moving up raises the offset, bringing later items into the center.
			mOffset = clamp(mOffset + (int) (mLastY - event.getY()));
			mLastY = event.getY();
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mTracker.computeCurrentVelocity(1000);
			int velocity = (int) mTracker.getYVelocity();
			mTracker.recycle();
			mTracker = null;
			if (Math.abs(velocity) > mMinFling) {
				// The velocity is negated because the offset grows as the finger moves up. The
				// halved integer bounds leave a cyclic wheel room without overflow; otherwise
				// clamp turns them into the first and last rows.
				mScroller.fling(0, mOffset, 0, -velocity, 0, 0, clamp(Integer.MIN_VALUE / 2), clamp(Integer.MAX_VALUE / 2));
				// 停在某一项上
				mScroller.setFinalY(Math.round((float) mScroller.getFinalY() / mItemHeight) * mItemHeight);
			} else {
				// A slow release eases to the nearest row; e.g. height 50 and offset 130 go to
				// 150.
				int target = Math.round((float) mOffset / mItemHeight) * mItemHeight;
				mScroller.startScroll(0, mOffset, 0, target - mOffset);
			}
			invalidate();
			break;
		}
		return true;
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			mOffset = mScroller.getCurrY();
			if (mScroller.isFinished()) {
				settle();
			}
			invalidate();
		}
	}

	/** 不循环时滚动位置限制在第一项到最后一项之间 */
	private int clamp(int offset) {
		return mCyclic ? offset : Math.max(0, Math.min(offset, (mData.size() - 1) * mItemHeight));
	}

	/** 滚动停止：记下选中项，有变化时回调 */
	private void settle() {
		int n = mData.size();
		int position = Math.round((float) mOffset / mItemHeight);
		// E.g. n 10, height 50 and offset -50 give position -1, wrapped to 9 with offset 450, so a
		// cyclic offset returns to the list's range.
		position = mCyclic ? (position % n + n) % n : Math.max(0, Math.min(position, n - 1));
		mOffset = position * mItemHeight;
		if (position != mSelected) {
			mSelected = position;
			if (mListener != null) {
				mListener.onItemSelected(this, mData.get(position), position);
			}
		}
	}
}
