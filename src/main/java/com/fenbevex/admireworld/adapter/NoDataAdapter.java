/*
 * Always reports exactly one row, so a list bound to it shows a single item_nodata placeholder.
 */
package com.fenbevex.admireworld.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.base.MyBaseAdapter;

/**
 * 暂无数据适配器：列表为空时显示一行提示
 */
public class NoDataAdapter extends MyBaseAdapter {

	public NoDataAdapter(Context context) {
		super(context);
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public Object getItem(int position) {
		// The placeholder row carries no data, so there is nothing to return.
		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated only once; a recycled view is returned as it is, because the row has no
			// content to bind.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_nodata, null);
		}
		return convertView;
	}
}
