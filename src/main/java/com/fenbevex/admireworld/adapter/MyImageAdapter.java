/*
 * Feeds a grid of image cells from the list of image keys in datas1 and loads each image with a
 * placeholder. One shared click listener reads the tapped cell's position from its tag and opens
 * an image viewer. For type 1 the viewer gets task_sn and shows datas2 when it was supplied,
 * otherwise datas1. For any other type the viewer gets title and content.
 */
package com.fenbevex.admireworld.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenbevex.admireworld.R;
import com.fenbevex.admireworld.base.BaseViewHolder;
import com.fenbevex.admireworld.base.MyBaseAdapter;
import com.fenbevex.admireworld.utils.AppUtils;
import com.fenbevex.admireworld.utils.ImageManagerUtil;

import java.util.ArrayList;

public class MyImageAdapter extends MyBaseAdapter {
	/**
	 * Images shown in the grid; its size sets the cell count.
	 */
	private ArrayList<String> datas1 = null;
	/**
	 * Optional second list. For type 1 it replaces datas1 as the list passed to the viewer, so the
	 * cells can show one set while the viewer opens another.
	 */
	private ArrayList<String> datas2 = null;
	/**
	 * Chooses which viewer a tap opens: type 1, or any other value.
	 */
	private int type = 1;
	private String task_sn = "";
	private String title = "";
	private String content = "";
	
	public MyImageAdapter(Context context, ArrayList<String> datas) {
		super(context);
		this.datas1 = datas;
	}

	public MyImageAdapter(Context context, ArrayList<String> datas, int type, String task_sn) {
		super(context);
		this.type = type;
		this.datas1 = datas;
		this.task_sn = task_sn;
	}
	
	public MyImageAdapter(Context context, ArrayList<String> datas1, int type, String title, String content) {
		super(context);
		this.datas1 = datas1;
		this.type = type;
		this.title = title;
		this.content = content;
	}

	public MyImageAdapter(Context context, ArrayList<String> datas1, ArrayList<String> datas2, int type, String task_sn) {
		super(context);
		this.type = type;
		this.datas1 = datas1;
		this.datas2 = datas2;
		this.task_sn = task_sn;
	}

	@Override
	public int getCount() {
		// The count comes from datas1, not from the base class list.
		return datas1.size();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_image, null);
		}
		
		ImageView iv_image = (ImageView) BaseViewHolder.get(convertView, R.id.iv_image);
		if (datas1 != null) {
			ImageManagerUtil.display(iv_image, datas1.get(position), R.drawable.image_no);
		}
		// The tag carries the position, so the shared listener knows which image was tapped.
		iv_image.setTag(position);
		iv_image.setOnClickListener(listener);
		
		return convertView;
	}

	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int position = (Integer) v.getTag();
			if(type == 1){
				if (datas2 != null) {
					// 图片查看器
					AppUtils.imageBrower2(mContext, position, datas2, type, task_sn);
				} else {
					AppUtils.imageBrower2(mContext, position, datas1, type, task_sn);
				}
			}else{
				AppUtils.imageBrower3(mContext, position, datas1, type, title,content);
			}
		}
	};
}
