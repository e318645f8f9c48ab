/*
 * Caches child lookups in a SparseArray stored as convertView's tag, so findViewById runs once per
 * id for each row view. The tag must hold nothing else, or the cast fails.
 */
package com.fenbevex.admireworld.base;

import android.util.SparseArray;
import android.view.View;

/**
 * 通用ViewHolder：子控件缓存在convertView的tag里
 */
public class BaseViewHolder {

	@SuppressWarnings("unchecked")
	public static <T extends View> T get(View convertView, int id) {
		SparseArray<View> viewHolder = (SparseArray<View>) convertView.getTag();
		if (viewHolder == null) {
			viewHolder = new SparseArray<View>();
			convertView.setTag(viewHolder);
		}
		View childView = viewHolder.get(id);
		if (childView == null) {
			// A child that is not found is cached as null and searched for again on the next call.
			childView = convertView.findViewById(id);
			viewHolder.put(id, childView);
		}
		return (T) childView;
	}
}
