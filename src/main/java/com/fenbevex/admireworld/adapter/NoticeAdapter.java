/*
 * Renders the notice list from HomeDynamicBean items, showing the title, content and date. Title
 * and content turn gray once a notice is read and are black otherwise.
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
import com.fenbevex.admireworld.bean.HomeDynamicBean;
import com.fenbevex.admireworld.view.MyTextView1;
import com.fenbevex.admireworld.view.MyTextView2;

public class NoticeAdapter extends MyBaseAdapter {
	public NoticeAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled, so the text and colors are assigned again for every position.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_notice, null);
		}

		MyTextView1 tv_title = (MyTextView1) BaseViewHolder.get(convertView, R.id.tv_title);
		MyTextView2 tv_content = (MyTextView2) BaseViewHolder.get(convertView, R.id.tv_content);
		TextView tv_date = (TextView) BaseViewHolder.get(convertView, R.id.tv_date);

		HomeDynamicBean hdBean = (HomeDynamicBean) alObjects.get(position);

		tv_title.setText(hdBean.getTitle());
		tv_content.setText(hdBean.getContent());
		tv_date.setText(hdBean.getCreate_date());
		
		// Both branches set colors because a recycled row keeps its earlier color; a read row
		// reused for an unread notice would otherwise stay gray.
		if (hdBean.getIsReaded()) {
			tv_title.setTextColor(mContext.getResources().getColor(R.color.text_gray));
			tv_content.setTextColor(mContext.getResources().getColor(R.color.text_gray));
		} else {
			tv_title.setTextColor(mContext.getResources().getColor(R.color.text_black));
			tv_content.setTextColor(mContext.getResources().getColor(R.color.text_black));
		}

		return convertView;
	}
}
