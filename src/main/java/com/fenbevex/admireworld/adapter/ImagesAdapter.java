/*
 * Fixes MyImageAdapter to type 2 with an empty fourth argument, passing the images and task text
 * through unchanged.
 */
package com.fenbevex.admireworld.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * 任务图片适配器：点击图片进入图片浏览，显示任务内容
 */
public class ImagesAdapter extends MyImageAdapter {

	public ImagesAdapter(Context context, ArrayList<String> datas, String content) {
		// type 2: 图片浏览器显示已知内容
		super(context, datas, 2, "", content);
	}
}
