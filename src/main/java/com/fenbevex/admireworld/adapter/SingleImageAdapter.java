/*
 * Inflates item_for_single_img for every row and binds no data, so all rows look the same whatever
 * the position. The row count comes from the base adapter, since getCount is not overridden here.
 */
package com.fenbevex.admireworld.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.base.MyBaseAdapter;

/**
 * 单图适配器
 */
public class SingleImageAdapter extends MyBaseAdapter {

	public SingleImageAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_for_single_img, null);
		}

		return convertView;
	}

}
