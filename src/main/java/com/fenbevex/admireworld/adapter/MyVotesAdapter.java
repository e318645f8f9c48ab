/*
 * Renders the my-votes list: each row shows a PlanBean's creation date, introduction and all its
 * images. The image grid uses MyImageAdapter with type 2, passing the introduction as title and an
 * empty content. The grid is hidden when the plan has no image keys. Unlike the plans list, rows
 * show no avatar, name or vote count and set no click handlers of their own.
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
import com.fenbevex.admireworld.bean.PlanBean;
import com.fenbevex.admireworld.utils.StringUtil;
import com.fenbevex.admireworld.view.MyGridView;
import com.fenbevex.admireworld.view.MyTextView2;

import java.util.ArrayList;

public class MyVotesAdapter extends MyBaseAdapter {
	//我的投票适配器
	public MyVotesAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_myvotes, null);
		}
		
		TextView tv_date = (TextView) BaseViewHolder.get(convertView, R.id.tv_date);
		MyTextView2 tv_content = (MyTextView2) BaseViewHolder.get(convertView, R.id.tv_content);
		MyGridView gv_images = (MyGridView) BaseViewHolder.get(convertView, R.id.gv_images);
		
		PlanBean pBean = (PlanBean) alObjects.get(position);
		
		tv_date.setText(pBean.getCreateDate());
		tv_content.setText(pBean.getIntroduction());
		
		if (!StringUtil.isEmpty(pBean.getImageKeys())) {
			gv_images.setVisibility(View.VISIBLE);
			// Every comma-separated key becomes a grid cell; "a,b" gives two.
			String[] values = pBean.getImageKeys().split(",");
			ArrayList<String> images = new ArrayList<String>();
			// Zero elements occur only for strings made of commas, and then the getImage_keys
			// value is added as one entry.
			if (values.length == 0) {
				images.add(pBean.getImage_keys());
			} else {
				for (int i = 0; i < values.length; i++) {
					images.add(values[i]);
				}
			}
			MyImageAdapter adapter = new MyImageAdapter(mContext, images, 2, pBean.getIntroduction(), "");
			gv_images.setAdapter(adapter);
		} else {
			// Hiding the grid resets it on recycled rows whose previous plan had images.
			gv_images.setVisibility(View.GONE);
		}
		
		return convertView;
	}

}
