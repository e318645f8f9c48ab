/*
 * Lists report reasons from RepoReasonBean entries and shows a check image beside the row whose
 * position matches the stored index, which makes the list a single choice.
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
import com.fenbevex.admireworld.bean.RepoReasonBean;

public class ReportAdapter extends MyBaseAdapter {

	/**
	 * -1 means nothing is chosen, since no position equals it. selectReason stores the new
	 * position and refreshes, so one row or none shows the check.
	 */
	private int index = -1;
	
	public ReportAdapter(Context context) {
		super(context);
	}
	
	public void selectReason(int index) {
		this.index = index;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_for_report, null);

		}
		TextView tv_report_name = BaseViewHolder.get(convertView,
				R.id.tv_report_name);

		TextView iv_checked = BaseViewHolder.get(convertView,
				R.id.tv_checked);

		RepoReasonBean rrBean = (RepoReasonBean) alObjects.get(position);
		tv_report_name.setText(rrBean.getReason());
		
		// Both branches set the background, so a recycled row never keeps an old check image.
		if(position == index){
			iv_checked.setBackgroundResource(R.drawable.img_checked);
		}else {
			iv_checked.setBackgroundResource(R.drawable.jubao_weixuanz);
		}

		return convertView;
	}

}
