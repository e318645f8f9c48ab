/*
 * ListView whose measured height covers every item, so it can sit inside a scrolling parent.
 */
package com.fenbevex.admireworld.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 展开全部内容高度的ListView，用于ScrollView或列表项中
 */
public class MyListView extends ListView {

	public MyListView(Context context) {
		super(context);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The AT_MOST spec lets the list grow to its full content; the size is shifted right by 2
	 * because a MeasureSpec keeps its mode in the top two bits.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 高度不设上限，按全部条目测量
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
