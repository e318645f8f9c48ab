/*
 * Shows the images chosen for upload in a grid, over the caller's own datas list without copying
 * it; getCount uses that list, not alObjects. An empty path marks the add slot, which opens
 * UploadImgActivity with the flag, the slot index and the count of the other entries. Any other
 * path shows a delete icon, which only posts message 1000 with the position to the handler, so the
 * handler's owner must remove the entry and refresh.
 */
package com.fenbevex.admireworld.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.activity.UploadImgActivity;
import com.fenbevex.admireworld.base.BaseViewHolder;
import com.fenbevex.admireworld.base.MyBaseAdapter;
import com.fenbevex.admireworld.utils.ImageManagerUtil;
import com.fenbevex.admireworld.utils.StringUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 上传图片适配器：已选图片可删除，空路径""为添加按钮
 */
public class UploadImgAdapter extends MyBaseAdapter {
	private Handler mHandler;
	private ArrayList<String> datas = null;
	private String flag = "";// 广播ADD_MATERIAL_ACTIVE中区分页面的标记

	public UploadImgAdapter(Context context, Handler handler, ArrayList<String> datas, String flag) {
		super(context);
		this.mHandler = handler;
		this.datas = datas;
		this.flag = flag;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_piece_image, null);
		}
		ImageView iv_item_img = BaseViewHolder.get(convertView, R.id.iv_item_img);
		ImageView iv_del = BaseViewHolder.get(convertView, R.id.iv_del);
		String path = datas.get(position);
		if (StringUtil.isEmpty(path)) {
			// 添加图片
			iv_del.setVisibility(View.GONE);
			iv_item_img.setImageResource(R.drawable.dianjishangchuan);
			iv_item_img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, UploadImgActivity.class);
					intent.putExtra("TYPE", "ADD_IMG");
					intent.putExtra("flag", flag);
					// Counts every entry except one add slot; for example, 3 images plus "" gives
					// 3.
					intent.putExtra("IMG_NUM", datas.size() - 1);// 已选图片数
					intent.putExtra("index", position);
					mContext.startActivity(intent);
				}
			});
		} else {
			iv_del.setVisibility(View.VISIBLE);
			// Clears the add-slot listener that a recycled view may still carry.
			iv_item_img.setOnClickListener(null);
			// A path naming an existing file is decoded locally at 120x90; any other path goes to
			// the display overload that takes R.drawable.image_no.
			if (new File(path).exists()) {
				// 本地图片
				ImageManagerUtil.display(mContext, path, iv_item_img, 120, 90);
			} else {
				ImageManagerUtil.display(iv_item_img, path, R.drawable.image_no);
			}
			iv_del.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 1000 为各页面的WHAT_DEL_MSG，arg1为删除的位置
					mHandler.obtainMessage(1000, position, 0).sendToTarget();
				}
			});
		}
		return convertView;
	}
}
