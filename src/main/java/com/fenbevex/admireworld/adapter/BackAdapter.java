/*
 * Binds each feedback entry in alObjects to an item_back row, showing its name, its content and
 * its creation date.
 */
package com.fenbevex.admireworld.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.base.BaseViewHolder;
import com.fenbevex.admireworld.base.MyBaseAdapter;
import com.fenbevex.admireworld.bean.FaceBackBean;
import com.fenbevex.admireworld.view.MyTextView1;

public class BackAdapter extends MyBaseAdapter {

	public BackAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when there is no recycled view, and BaseViewHolder.get then
		// fetches the three text views from it.
		convertView = convertView == null ? LayoutInflater.from(mContext)
				.inflate(R.layout.item_back, null) : convertView;
		TextView tv_answer = BaseViewHolder.get(convertView, R.id.tv_answer);
		MyTextView1 tv_reply = BaseViewHolder.get(convertView, R.id.tv_reply);
		TextView tv_date = BaseViewHolder.get(convertView, R.id.tv_date);
		
		// Every item must be a FaceBackBean; any other type throws ClassCastException here.
		FaceBackBean fa=(FaceBackBean) alObjects.get(position);
		
		tv_answer.setText(fa.getName());
		tv_reply.setText(fa.getContent());
		tv_date.setText(fa.getCreate_date());
		
		return convertView;
	}

}
