/*
 * Pull list whose data rows can be dragged left to reveal a right-hand area mRightViewWidth pixels
 * wide, by scrolling the row view itself. swipe sees events from both onInterceptTouchEvent and
 * onTouchEvent. Once a horizontal drag starts it consumes the rest of the gesture, and on release
 * the row snaps open or shut. At most one row stays open (mShownView), and touching any other row
 * closes it.
 */
package com.fenbevex.admireworld.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.ab.view.pullview.AbPullListView;

/**
 * 可左滑显示右侧删除按钮的列表。条目布局为横向：左侧占满一行，右侧宽度为getRightViewWidth()，
 * 左滑时把整个条目向左滚动露出右侧。
 */
public class MySwipeList extends AbPullListView {

	/** 右侧(删除)区域宽度，像素 */
	private int mRightViewWidth;
	private int mTouchSlop;
	private float mDownX, mDownY;
	private boolean mSwiping;
	/** 正在滑动的条目、已露出右侧的条目 */
	private View mTouchView, mShownView;

	public MySwipeList(Context context) {
		this(context, null);
	}

	public MySwipeList(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 80 dp in pixels; e.g. 240 at density 3.
		mRightViewWidth = (int) (80 * context.getResources().getDisplayMetrics().density);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public int getRightViewWidth() {
		return mRightViewWidth;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return swipe(ev) || super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return swipe(ev) || super.onTouchEvent(ev);
	}

	/** 处理横向滑动，返回true表示事件已被滑动消费 */
	private boolean swipe(MotionEvent ev) {
		float x = ev.getX(), y = ev.getY();
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = x;
			mDownY = y;
			mSwiping = false;
			int position = pointToPosition((int) x, (int) y);
			// 只有数据条目可滑动(不含头部、底部"加载更多")
			if (position < getHeaderViewsCount() || position >= getCount() - getFooterViewsCount()) {
				mTouchView = null;
			} else {
				mTouchView = getChildAt(position - getFirstVisiblePosition());
			}
			// 按在别的条目上时收起已露出的条目
			if (mShownView != null && mShownView != mTouchView) {
				mShownView.scrollTo(0, 0);
				mShownView = null;
			}
			return false;
		case MotionEvent.ACTION_MOVE:
			float dx = mDownX - x;
			// The drag must pass the touch slop and be more horizontal than vertical, so vertical
			// scrolling still reaches the list.
			if (!mSwiping && mTouchView != null && Math.abs(dx) > mTouchSlop
					&& Math.abs(dx) > Math.abs(y - mDownY)) {
				mSwiping = true;
				// 取消列表自己的点击、长按
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
			}
			if (mSwiping) {
				// An open row starts from its open offset, so dragging right closes it; e.g. width
				// 240 and dx -100 gives 140.
				int start = mTouchView == mShownView ? mRightViewWidth : 0;
				int scroll = (int) Math.max(0, Math.min(mRightViewWidth, start + dx));
				mTouchView.scrollTo(scroll, 0);
				return true;
			}
			return false;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mSwiping) {
				mSwiping = false;
				// 超过一半则露出，否则收起
				boolean show = mTouchView.getScrollX() > mRightViewWidth / 2;
				mTouchView.scrollTo(show ? mRightViewWidth : 0, 0);
				mShownView = show ? mTouchView : null;
				return true;
			}
			return false;
		default:
			// Other actions are consumed only while a swipe is under way.
			return mSwiping;
		}
	}
}
