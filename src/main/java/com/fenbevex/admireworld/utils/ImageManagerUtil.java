/*
 * Routes image display. URLs go to Universal Image Loader with placeholders built by options.
 * Local paths go to the shared ImageLoaderUtil with fixed placeholders. getPathByUri turns a file
 * or content Uri into a file path.
 */
package com.fenbevex.admireworld.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.fenbevex.admireworld.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 图片显示：网络图片用ImageLoader(内存和磁盘缓存)，本地图片用ImageLoaderUtil
 */
public class ImageManagerUtil {

	/** 网络图片，加载中、空地址和失败时显示defaultRes */
	public static void display(ImageView imageView, String url, int defaultRes) {
		ImageLoader.getInstance().displayImage(url, imageView, options(defaultRes, defaultRes));
	}

	/** 头像 */
	public static void displayHead(ImageView imageView, String url) {
		display(imageView, url, R.drawable.image_no);
	}

	/** 大图浏览 */
	public static void displayImgBrower(ImageView imageView, String url) {
		ImageLoader.getInstance().displayImage(url, imageView, options(R.drawable.image_no, R.drawable.image_error));
	}

	/** 本地图片，缩小到不小于 width x height */
	public static void display(Context context, String path, ImageView imageView, int width, int height) {
		// Each call resets the shared loader's placeholders before displaying: image_no while
		// loading and for an empty path, image_error on failure.
		ImageLoaderUtil.from(context, R.drawable.image_no, R.drawable.image_error, R.drawable.image_no)
				.display(path, imageView, width, height);
	}

	/** 由Uri取文件路径，取不到时为null */
	public static String getPathByUri(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		// file Uris carry the path directly; all others are queried for the MediaStore DATA
		// column.
		if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri, projection, null, null, null);
			// An empty cursor or any exception, including a missing DATA column, leaves path null;
			// the finally block closes the cursor either way.
			if (cursor != null && cursor.moveToFirst()) {
				path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return path;
	}

	/**
	 * defaultRes covers loading and empty URLs and failRes covers failed loads; display passes the
	 * same resource for both.
	 */
	private static DisplayImageOptions options(int defaultRes, int failRes) {
		// 磁盘缓存供FileUploadUtil按地址取已下载的图片
		return new DisplayImageOptions.Builder().showImageOnLoading(defaultRes).showImageForEmptyUri(defaultRes)
				.showImageOnFail(failRes).cacheInMemory(true).cacheOnDisk(true).build();
	}
}
