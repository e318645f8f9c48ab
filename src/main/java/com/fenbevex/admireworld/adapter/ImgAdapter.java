/*
 * Pages a list of image addresses, one full-size picture per page. instantiateItem creates a fresh
 * FIT_CENTER ImageView, loads it through ImageManagerUtil.displayImgBrower and returns the view
 * itself as the page key. That is why isViewFromObject compares by identity and destroyItem can
 * cast the key back to a View to remove it. datas must be non-null for getCount.
 */
package com.fenbevex.admireworld.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenbevex.admireworld.utils.ImageManagerUtil;

import java.util.List;

/**
 * 图片浏览适配器：每页一张大图
 */
public class ImgAdapter extends PagerAdapter {
	private Context mContext;
	private List<String> datas = null;// 图片地址

	public ImgAdapter(Context context, List<String> datas) {
		this.mContext = context;
		this.datas = datas;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(mContext);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		ImageManagerUtil.displayImgBrower(imageView, datas.get(position));
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
