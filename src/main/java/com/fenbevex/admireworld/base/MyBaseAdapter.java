/*
 * Base list adapter whose rows live in alObjects. getCount, getItem and getItemId read that list,
 * and setLocalList, addObject and clear change it, each calling notifyDataSetChanged so the bound
 * view redraws.
 */
package com.fenbevex.admireworld.base;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：数据保存在alObjects中，getView由子类实现
 */
public abstract class MyBaseAdapter extends BaseAdapter {

	protected Context mContext;
	protected List<Object> alObjects = new ArrayList<Object>();
	/** 右侧按钮(如删除)点击监听 */
	protected onRightItemClickListener mListener = null;

	public MyBaseAdapter(Context context) {
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return alObjects.size();
	}

	@Override
	public Object getItem(int position) {
		return alObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position.
		return position;
	}

	/** 数据条数 */
	public int getSize() {
		return alObjects.size();
	}

	/**
	 * 设置数据 isAdd为true时追加到已有数据后，否则替换
	 */
	public void setLocalList(List<?> list, boolean isAdd) {
		// With isAdd false and a null list, the data ends up empty.
		if (!isAdd) {
			alObjects.clear();
		}
		if (list != null) {
			alObjects.addAll(list);
		}
		notifyDataSetChanged();
	}

	/** 添加一条数据 */
	public void addObject(Object obj) {
		alObjects.add(obj);
		notifyDataSetChanged();
	}

	/** 清空数据 */
	public void clear() {
		alObjects.clear();
		notifyDataSetChanged();
	}

	public void setOnRightItemClickListener(onRightItemClickListener listener) {
		mListener = listener;
	}

	public interface onRightItemClickListener {
		void onRightItemClick(View v, int position);
	}
}
