/*
 * ViewPager whose swipe paging can be switched off with setSwiped; it starts enabled.
 */
package com.fenbevex.admireworld.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyViewPager extends ViewPager {

    private boolean mSwiped;

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSwiped = true;
    }

    public MyViewPager(Context context) {
        this(context, null);
    }

    /**
     * 是否滑动
     * 
     * @param enabled true : 可滑动 false : 不可滑动
     */
    public void setSwiped(boolean enabled) {
        mSwiped = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, the pager never intercepts, so child views still get their touches.
        return mSwiped ? super.onInterceptTouchEvent(ev) : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled, touches reaching the pager are reported consumed but not passed to
        // ViewPager, so no drag or page change happens.
        return mSwiped ? super.onTouchEvent(event) : true;
    }
}
