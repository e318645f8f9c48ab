/*
 * Shows BalanceBean records in item_reflect_record rows. Each row holds an amount signed by bill
 * type, a reason and a creation date.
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

public class ReflectAdapter extends MyBaseAdapter {

	public ReflectAdapter(Context context, int type) {
		super(context);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_reflect_record, null);
		}
		TextView tv_amount = BaseViewHolder.get(convertView, R.id.tv_amount);
		TextView tv_state = BaseViewHolder.get(convertView, R.id.tv_state);
		TextView tv_time = BaseViewHolder.get(convertView, R.id.tv_time);
		TextView tv_money = BaseViewHolder.get(convertView, R.id.tv_money);
		// Binding runs only when alObjects has entries and the entry at position is non-null;
		// otherwise the row comes back as it was inflated or recycled.
		if (alObjects.size() > 0) {
			BalanceBean appBean = (BalanceBean) alObjects.get(position);
			if (appBean != null) {
				// Bill type 0 prefixes "+" and 1 prefixes "-", so an amount of 50 shows as "+50"
				// or "-50". Any other type leaves tv_money with its earlier text.
				if (appBean.getBillType()==0) {
					tv_money.setText("+"+appBean.getAmount());
				}else if (appBean.getBillType()==1) {
					tv_money.setText("-"+appBean.getAmount());
				}
				// Reason and date are shown only when StringUtil.isNull reports a value, else cleared.
				if(!StringUtil.isNull(appBean.getReason())){
					tv_state.setText(appBean.getReason());
				}else{
					tv_state.setText("");
				}
				if(!StringUtil.isNull(appBean.getCreate_date())){
					tv_time.setText(appBean.getCreate_date());
				}else{
					tv_time.setText("");
				}
			}
		}
		return convertView;
	}
}
