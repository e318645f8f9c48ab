/*
 * Builds each row of the message list from a MessagesBean held in the base adapter's item list,
 * showing its title, content and creation date. Each row has a left content area stretched to fill
 * the row and a right area whose width comes from mRightWidth. Tapping the delete text in the
 * right area reports the row position to the listener held by the base class.
 */
package com.fenbevex.admireworld.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.base.BaseViewHolder;
import com.fenbevex.admireworld.base.MyBaseAdapter;
import com.fenbevex.admireworld.bean.MessagesBean;
import com.fenbevex.admireworld.view.MyTextView1;

/**
 * 消息列表界面定制化适配器类
 *
 */
public class MessageAdpater extends MyBaseAdapter{
	/**
	 * Width in pixels of the right-hand delete area. It stays 0 with the one-argument constructor,
	 * so that area then gets zero width.
	 */
	private int mRightWidth = 0;
	
	public MessageAdpater(Context mContext) {
		super(mContext);
	}
	
	public MessageAdpater(Context mContext, int mRightWidth) {
		super(mContext);
		this.mRightWidth = mRightWidth;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row view is inflated on every call, replacing any recycled convertView, so no old
		// state carries over between positions.
		convertView = LayoutInflater.from(mContext).inflate(R.layout.item_message, null);
		
		MyTextView1 tv_title = (MyTextView1) BaseViewHolder.get(convertView, R.id.tv_title);
		MyTextView1 tv_content = (MyTextView1) BaseViewHolder.get(convertView, R.id.tv_content);
		TextView tv_time = (TextView) BaseViewHolder.get(convertView, R.id.tv_time);
		TextView item_right_delete = (TextView) BaseViewHolder.get(convertView, R.id.item_right_delete);
		LinearLayout item_left = (LinearLayout) BaseViewHolder.get(convertView,
				R.id.item_left);
		RelativeLayout item_right = (RelativeLayout) BaseViewHolder.get(convertView,
				R.id.item_right);
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.FILL_PARENT,
				android.view.ViewGroup.LayoutParams.FILL_PARENT);
		item_left.setLayoutParams(lp1);
		// The right area is exactly mRightWidth pixels wide and as tall as the row; for example,
		// 180 gives a 180-pixel delete strip.
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(mRightWidth,
				android.view.ViewGroup.LayoutParams.FILL_PARENT);
		item_right.setLayoutParams(lp2);
		
		item_right_delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// position is captured as final, so the click reports the row this view was built
				// for.
				mListener.onRightItemClick(v, position);
			}
		});
		
		MessagesBean mBean = (MessagesBean) alObjects.get(position);
		
		tv_title.setText(mBean.getTitle());
		tv_content.setText(mBean.getContent());
		tv_time.setText(mBean.getCreate_date());
		
		return convertView;
	}

}
