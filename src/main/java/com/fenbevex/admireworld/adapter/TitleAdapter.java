/*
 * Renders title rows in a mode fixed at construction. Modes 0 and 2 show a TitleBean's icon and
 * name, and a click opens ReceiveTitleActivity with that bean. Mode 3 shows only a task category's
 * name on a white background. Any other mode, such as 1, binds nothing and leaves the inflated or
 * recycled row as it is.
 */
package com.fenbevex.admireworld.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.activity.ReceiveTitleActivity;
import com.fenbevex.admireworld.base.BaseViewHolder;
import com.fenbevex.admireworld.base.MyBaseAdapter;
import com.fenbevex.admireworld.bean.Task_categoriesBean;
import com.fenbevex.admireworld.bean.TitleBean;
import com.fenbevex.admireworld.utils.ImageManagerUtil;

/**
 * 我的称号适配器
 */

public class TitleAdapter extends MyBaseAdapter {

	/**
	 * type picks the binding branch in getView, and the one-argument constructor leaves it at 0.
	 */
	private int type = 0;

	public TitleAdapter(Context context) {
		super(context);
	}

	public TitleAdapter(Context context, int type) {
		super(context);
		this.type = type;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_title, null);
		}
		RelativeLayout rl_my_performance_value = BaseViewHolder.get(
				convertView, R.id.rl_my_performance_value);
		ImageView iv_imgLabel = BaseViewHolder.get(convertView,
				R.id.iv_imgLabel);
		TextView tv_titleName = BaseViewHolder.get(convertView,
				R.id.tv_titleName);
		TextView tv_arrow = BaseViewHolder.get(convertView, R.id.tv_arrow);

		if (type == 0) {
			final TitleBean tBean = (TitleBean) alObjects.get(position);
			ImageManagerUtil.display(iv_imgLabel, tBean.getIcon(),
					R.drawable.chenghao1);
			tv_titleName.setText(tBean.getName());

			tv_arrow.setVisibility(View.VISIBLE);
			rl_my_performance_value.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The bean is read again at click time, so the activity gets whatever
					// alObjects holds at this position when the row is tapped, not when it was
					// bound.
					TitleBean tBean = (TitleBean) alObjects.get(position);
					mContext.startActivity(new Intent(mContext,
							ReceiveTitleActivity.class).putExtra("titleBean",
							tBean));
				}
			});
		} else if (type == 2) {
			// Mode 2 binds exactly as mode 0 does.
			final TitleBean tBean = (TitleBean) alObjects.get(position);
			ImageManagerUtil.display(iv_imgLabel, tBean.getIcon(),
					R.drawable.chenghao1);
			tv_titleName.setText(tBean.getName());
			tv_arrow.setVisibility(View.VISIBLE);
			rl_my_performance_value.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					TitleBean tBean = (TitleBean) alObjects.get(position);
					mContext.startActivity(new Intent(mContext,
							ReceiveTitleActivity.class).putExtra("titleBean",
							tBean));
				}
			});
		} else if (type == 3) {
			Task_categoriesBean tc = (Task_categoriesBean) alObjects
					.get(position);
			tv_titleName.setText(tc.getName());
			// Mode 3 hides the icon and sets no click listener on the row.
			iv_imgLabel.setVisibility(View.GONE);
			rl_my_performance_value.setBackgroundResource(R.color.white);
		}

		return convertView;
	}

}
