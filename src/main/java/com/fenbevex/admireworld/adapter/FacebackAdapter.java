/*
 * Shows feedback entries from the inherited alObjects list, one row per FaceBackBean with its
 * content and creation date, and reuses convertView when the list recycles a row.
 */
package com.fenbevex.admireworld.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.base.BaseViewHolder;
import com.fenbevex.admireworld.base.MyBaseAdapter;
import com.fenbevex.admireworld.bean.FaceBackBean;

public class FacebackAdapter extends MyBaseAdapter {

	public FacebackAdapter(Context mContext) {
		super(mContext);
	}

	@SuppressLint("InflateParams") @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_faceback, null);
		} 
		TextView tv_content = BaseViewHolder.get(convertView, R.id.tv_content);
		TextView tv_time = BaseViewHolder.get(convertView, R.id.tv_time);
		// The cast is unchecked, so alObjects must hold only FaceBackBean items.
		FaceBackBean fBean = (FaceBackBean) alObjects.get(position);
		tv_content.setText(fBean.getContent());
		tv_time.setText(fBean.getCreate_date());
		return convertView;
	}

}
