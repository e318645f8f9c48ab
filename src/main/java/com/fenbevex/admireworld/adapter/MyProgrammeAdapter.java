/*
 * Renders the my-plans list: each row reads a PlanBean from the base adapter's list. It shows the
 * author's round avatar, nickname, date, introduction, vote count and all of the plan's images in
 * a nested grid. Image taps go through MyImageAdapter with type 2, so its viewer receives the
 * introduction as title and an empty content. Tapping the avatar opens UserInfoActivity for the
 * plan's username.
 */
package com.fenbevex.admireworld.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.activity.UserInfoActivity;
import com.fenbevex.admireworld.base.BaseViewHolder;
import com.fenbevex.admireworld.base.MyBaseAdapter;
import com.fenbevex.admireworld.bean.PlanBean;
import com.fenbevex.admireworld.utils.ImageManagerUtil;
import com.fenbevex.admireworld.utils.StringUtil;
import com.fenbevex.admireworld.view.MyGridView;
import com.fenbevex.admireworld.view.MyTextView2;
import com.fenbevex.admireworld.view.RoundImageView;

import java.util.ArrayList;

public class MyProgrammeAdapter extends MyBaseAdapter {
	//我的方案界面适配器类
	public MyProgrammeAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_myprogramme, null);
		}
		
		RoundImageView iv_head_img = (RoundImageView) BaseViewHolder.get(convertView, R.id.iv_head_img);
		TextView tv_name = (TextView) BaseViewHolder.get(convertView, R.id.tv_name);
		TextView tv_date = (TextView) BaseViewHolder.get(convertView, R.id.tv_date);
		MyTextView2 tv_content = (MyTextView2) BaseViewHolder.get(convertView, R.id.tv_content);
		TextView tv_votes = (TextView) BaseViewHolder.get(convertView, R.id.tv_votes);
		MyGridView gv_images = (MyGridView) BaseViewHolder.get(convertView, R.id.gv_images);
		
		PlanBean pBean = (PlanBean) alObjects.get(position);
		
		ImageManagerUtil.displayHead(iv_head_img, pBean.getHeadPortrait());
		tv_name.setText(pBean.getNickname());
		tv_date.setText(pBean.getCreateDate());
		tv_content.setText(pBean.getIntroduction());
		// Concatenating with an empty string makes the vote count a String for setText.
		tv_votes.setText(pBean.getVoteNum()+"");
		
		if (!StringUtil.isEmpty(pBean.getImageKeys())) {
			gv_images.setVisibility(View.VISIBLE);
			// Every key is kept here, with no three-image limit; "k1,k2,k3,k4" gives four grid
			// cells.
			String[] values = pBean.getImageKeys().split(",");
			ArrayList<String> images = new ArrayList<String>();
			// Only a key string made of commas splits to zero elements. In that case the value
			// from getImage_keys is added as a single entry.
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
			// Hiding the grid keeps a recycled row from showing another plan's images.
			gv_images.setVisibility(View.GONE);
		}
		
		iv_head_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The bean is read again at click time for the captured position.
				PlanBean pBean = (PlanBean) alObjects.get(position);
				Intent intent = new Intent(mContext, UserInfoActivity.class);
				intent.putExtra("username", pBean.getUsername());
				mContext.startActivity(intent);
			}
		});
		
		return convertView;
	}

}
