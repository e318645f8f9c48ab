/*
 * Lists result entries showing a nickname and either a free label or the amount after a currency
 * sign. isFree applies to every row, and setIsFree rebinds all of them. type 2 restyles rows with
 * a white background and black text.
 */
package com.fenbevex.admireworld.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.base.BaseViewHolder;
import com.fenbevex.admireworld.base.MyBaseAdapter;
import com.fenbevex.admireworld.bean.ResultBean;

public class RDResultAdapter extends MyBaseAdapter {
	private int type = 0;
	/**
	 * Adapter-wide switch: when true, every row shows the free label in place of its amount.
	 */
	private boolean isFree = false;// 是否是免费的

	public RDResultAdapter(Context context) {
		super(context);
	}

	public RDResultAdapter(Context context, int type) {
		super(context);
		this.type = type;
	}

	public void setIsFree(boolean isFree) {
		this.isFree = isFree;
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_result, null);
		}
		LinearLayout ll_item = BaseViewHolder.get(convertView, R.id.ll_item);
		TextView tv_name = BaseViewHolder.get(convertView, R.id.tv_name);
		TextView tv_value = BaseViewHolder.get(convertView, R.id.tv_value);

		ResultBean rsBean = (ResultBean) alObjects.get(position);
		tv_name.setText(rsBean.getNickname());
		if (isFree) {
			tv_value.setText("免费");
		} else {
			// The amount is appended as-is, so an amount of 20 shows "￥20".
			tv_value.setText("￥" + rsBean.getAmount());
		}
		// Only type 2 sets colors; type is fixed for each adapter, so every row receives the same
		// styling.
		if (type == 2) {
			ll_item.setBackgroundColor(mContext.getResources().getColor(R.color.white));
			tv_name.setTextColor(mContext.getResources().getColor(R.color.text_black));
			tv_value.setTextColor(mContext.getResources().getColor(R.color.text_black));
		}
		return convertView;

	}

}
