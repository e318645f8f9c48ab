/*
 * Shows local image files in ImageView objects through one shared loader. display answers at once
 * from an LruCache keyed by path and size; otherwise it shows the loading image, decodes with
 * FileCache.getimage on one background thread and posts the result to the main thread. Each call
 * of from overwrites the shared placeholder resources, so the last caller's images apply. A view's
 * tag holds the key of its latest request, so results that arrive late for recycled views are
 * dropped.
 */
package com.fenbevex.admireworld.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 本地图片加载：后台按尺寸缩小读取，结果放入内存缓存
 */
public class ImageLoaderUtil {

	private static ImageLoaderUtil instance;

	/** 内存缓存，键为 路径+宽+高，如 "/a.jpg12090" */
	public LruCache<String, Bitmap> mMemoryCache;

	private int loadingRes;// 加载中
	private int errorRes;// 读取失败
	private int emptyRes;// 路径为空

	/**
	 * One worker thread, so decodes run one at a time in the order they were requested.
	 */
	private ExecutorService pool = Executors.newSingleThreadExecutor();

	/**
	 * Bound to the main looper so results touch the views only on the UI thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	private ImageLoaderUtil() {
		// 最多用可用内存的1/8
		int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
		mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// Entries are weighed in bytes, so the limit is a byte budget; e.g. a 100x100
				// ARGB_8888 bitmap has 400-byte rows and weighs 40000.
				return bitmap.getRowBytes() * bitmap.getHeight();
			}
		};
	}

	/** 取得加载器，并设置加载中、失败、空路径时的图片 */
	public static synchronized ImageLoaderUtil from(Context context, int loadingRes, int errorRes, int emptyRes) {
		if (instance == null) {
			instance = new ImageLoaderUtil();
		}
		instance.loadingRes = loadingRes;
		instance.errorRes = errorRes;
		instance.emptyRes = emptyRes;
		return instance;
	}

	/** 显示本地图片，缩小到不小于 width x height */
	void display(final String path, final ImageView imageView, final int width, final int height) {
		if (StringUtil.isEmpty(path)) {
			imageView.setTag(null);
			imageView.setImageResource(emptyRes);
			return;
		}
		final String key = path + width + height;
		// 列表复用时只显示最后要求的图片
		imageView.setTag(key);
		Bitmap bitmap = mMemoryCache.get(key);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		imageView.setImageResource(loadingRes);
		// Copied now so that a later from call changing errorRes does not change the failure image
		// of this pending request.
		final int failRes = errorRes;
		pool.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bm = FileCache.getimage(path, width, height);
				// Failed decodes are not cached, so a later display of the same key tries again.
				if (bm != null) {
					mMemoryCache.put(key, bm);
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						// A newer display on this view, or an empty path, has replaced the tag, so
						// this result is stale.
						if (!key.equals(imageView.getTag())) {
							return;
						}
						if (bm != null) {
							imageView.setImageBitmap(bm);
						} else {
							imageView.setImageResource(failRes);
						}
					}
				});
			}
		});
	}
}
