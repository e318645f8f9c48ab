/*
 * Shows one row per PointBillsBean with its reason, creation date and point value, each read
 * straight from the bean.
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
import com.fenbevex.admireworld.bean.PointBillsBean;

public class PermanceValueAdapter extends MyBaseAdapter {
	

	public PermanceValueAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_permance_value,
					null);
		}

		TextView tv_type = BaseViewHolder.get(convertView, R.id.tv_type);
		TextView tv_time = BaseViewHolder.get(convertView, R.id.tv_time);
		TextView tv_value = BaseViewHolder.get(convertView, R.id.tv_value);
		
		// Cast from the inherited alObjects list, which must hold only PointBillsBean.
		PointBillsBean pbBean = (PointBillsBean) alObjects.get(position);
		tv_type.setText(pbBean.getReason());
		tv_time.setText(pbBean.getCreate_date());
		// A plus sign is always prepended, so a point of 10 shows "+10".
		tv_value.setText("+"+pbBean.getPoint());
		return convertView;

	}

}
