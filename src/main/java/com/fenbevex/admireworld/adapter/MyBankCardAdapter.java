/*
 * Fills each row of the bank card list from a MyBankBean, showing the bank name and card number.
 * Each row has a card area that fills the row and a right-hand delete area of width mRightWidth.
 * Tapping delete passes the row position to the listener held by the base class. Rows are inflated
 * fresh on each call.
 */
package com.fenbevex.admireworld.adapter;

import android.annotation.SuppressLint;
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
import com.fenbevex.admireworld.bean.MyBankBean;

public class MyBankCardAdapter extends MyBaseAdapter {
	private int mRightWidth = 0;
	/**
	 * The same context also goes to the base class; this copy is the one used for inflation here.
	 */
	private Context mContext;
	
	public MyBankCardAdapter(Context mContext, int mRightWidth) {
		super(mContext);
		this.mContext = mContext;
		this.mRightWidth = mRightWidth;
	}

	/**
	 * The suppressed lint warnings cover inflating without a parent and not reusing convertView.
	 */
	@SuppressLint({ "ViewHolder", "InflateParams" }) @Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mybank_cark, null);
		
		TextView item_right_delete = (TextView) BaseViewHolder.get(convertView, R.id.item_right_delete);
		TextView tv_image = (TextView) BaseViewHolder.get(convertView, R.id.tv_image);
		TextView tv_bank = (TextView) BaseViewHolder.get(convertView, R.id.tv_bank);
		TextView tv_bankcard = (TextView) BaseViewHolder.get(convertView, R.id.tv_bankcard);
		LinearLayout item_left = (LinearLayout) BaseViewHolder.get(convertView, R.id.ll_bank);
		RelativeLayout item_right = (RelativeLayout) BaseViewHolder.get(convertView,R.id.item_right);
		
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.FILL_PARENT,
				android.view.ViewGroup.LayoutParams.FILL_PARENT);
		item_left.setLayoutParams(lp1);
		// The delete strip gets mRightWidth pixels and the row's full height; with 0 it takes no
		// space.
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(mRightWidth,
				android.view.ViewGroup.LayoutParams.FILL_PARENT);
		item_right.setLayoutParams(lp2);
		
		item_right_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.onRightItemClick(v, position);
			}
		});
		
		// With an empty list no bean is read and the row keeps its layout text. A null bean at the
		// position likewise leaves the bank fields unchanged.
		if(alObjects.size() != 0){
			MyBankBean appBean = (MyBankBean) alObjects.get(position);
			if (appBean != null) {
				tv_bank.setText(appBean.getBank_name());
				tv_bankcard.setText(appBean.getBank_num());
			}
		}
		
		return convertView;
	}
}
