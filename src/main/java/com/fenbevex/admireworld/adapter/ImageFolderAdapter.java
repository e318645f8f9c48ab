/*
 * Binds image-folder records to rows of a picture-picker folder list, showing each folder's name
 * with its image count, its directory path, and a 200×200 thumbnail of its first image. Rows are
 * recycled through convertView and filled from the base adapter's list.
 */
package com.fenbevex.admireworld.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.base.BaseViewHolder;
import com.fenbevex.admireworld.base.MyBaseAdapter;
import com.fenbevex.admireworld.bean.ImageFloder;
import com.fenbevex.admireworld.utils.ImageManagerUtil;

/**
 * 选择图片 图片文件夹列表适配器
 */
public class ImageFolderAdapter extends MyBaseAdapter {
	
	public ImageFolderAdapter(Context context) {
		super (context) ;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_imagefolder, null);
		}
		ImageView image_view = BaseViewHolder.get(convertView, R.id.image_view);
		TextView tv_name = BaseViewHolder.get(convertView, R.id.tv_name);
		TextView tv_path = BaseViewHolder.get(convertView, R.id.tv_path);
		// A null record leaves the recycled row showing its earlier folder.
		ImageFloder floder = (ImageFloder) alObjects.get(position) ;
		if (floder != null) {
			// Drops the name's first character before adding the count, e.g. "/Camera" with 12
			// images shows "Camera(12)".
			tv_name.setText(floder.getName().substring(1)+"("+floder.getCount()+")");
			tv_path.setText(floder.getDir());
			ImageManagerUtil.display(mContext, floder.getFirstImagePath(), image_view, 200, 200);
		}
		return convertView;
	}
}
