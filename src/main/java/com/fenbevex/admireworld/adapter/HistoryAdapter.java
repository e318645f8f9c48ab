/*
 * Binds BalanceBean records from the inherited alObjects list to history rows showing the reason,
 * the creation date and the amount, and reuses convertView when a row is recycled.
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
import com.fenbevex.admireworld.bean.BalanceBean;
import com.fenbevex.admireworld.utils.StringUtil;

public class HistoryAdapter extends MyBaseAdapter {

	public HistoryAdapter(Context mContext, int index) {
		super(mContext);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_for_history, null);
		}
		TextView tv_amount = BaseViewHolder.get(convertView, R.id.tv_amount);
		TextView tv_time = BaseViewHolder.get(convertView, R.id.tv_time);
		TextView tv_money = BaseViewHolder.get(convertView, R.id.tv_money);
		// With an empty list or a null bean, the view is returned without being rebound.
		if (alObjects.size() > 0) {
			BalanceBean appBean = (BalanceBean) alObjects.get(position);
			if (appBean != null) {
				// Reason and date are shown when StringUtil.isNull reports a value, else cleared.
				if (!StringUtil.isNull(appBean.getReason())) {
					tv_amount.setText(appBean.getReason());
				} else {
					tv_amount.setText("");
				}
				if (!StringUtil.isNull(appBean.getCreate_date())) {
					tv_time.setText(appBean.getCreate_date());
				} else {
					tv_time.setText("");
				}
				// The amount is always written with a fixed symbol character in front; a null
				// amount shows as the text "null" through string concatenation.
				tv_money.setText("\uffe5" + appBean.getAmount());
			}
		}
		return convertView;
	}

}
