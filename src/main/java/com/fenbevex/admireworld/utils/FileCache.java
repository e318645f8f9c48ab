/*
 * Manages image files for upload and sharing. getDirectory supplies a cache subfolder for
 * compressed copies. getimage decodes a file with a power-of-two sample size chosen against a
 * target size, and transImage writes that decoded bitmap to a given file as JPEG. copyFile renders
 * the app icon once into a JPEG in external DCIM for sharing; later calls return as soon as the
 * file exists.
 */
package com.fenbevex.admireworld.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.fenbevex.admireworld.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片文件缓存：上传前的压缩副本、分享用图片
 */
public class FileCache {

	/** 压缩副本所在目录 */
	public static String getDirectory() {
		File dir = new File(BaseApplication.getInstance().getCacheDir(), "upload");
		// The folder is created on demand, so callers get an existing path unless mkdirs fails.
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getPath();
	}

	/** 把应用图标存为分享图片，已存在时不再存 */
	public static void copyFile(Context context) {
		// 分享时使用的本地图片 /sdcard/DCIM/praise_world.jpg (见ShareActivity)
		File file = new File(Environment.getExternalStorageDirectory(), "DCIM/praise_world.jpg");
		if (file.exists()) {
			return;
		}
		try {
			Drawable icon = context.getApplicationInfo().loadIcon(context.getPackageManager());
			// An icon without an intrinsic size reports -1. Clamping to 1 keeps createBitmap from
			// throwing on a zero or negative size.
			int w = Math.max(icon.getIntrinsicWidth(), 1);
			int h = Math.max(icon.getIntrinsicHeight(), 1);
			Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			canvas.drawColor(0xffffffff);// jpg无透明，用白底
			icon.setBounds(0, 0, w, h);
			icon.draw(canvas);
			// The DCIM folder may not exist yet, so its parent path is created before writing.
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
		} catch (Exception e) {
			// 没有存储权限时不存
			e.printStackTrace();
		}
	}

	/** 读取图片，缩小到约480x800 */
	public static Bitmap getimage(String srcPath) {
		return getimage(srcPath, 480, 800);
	}

	/** 读取图片，按2的倍数缩小到不小于 width x height(横竖不限) */
	public static Bitmap getimage(String srcPath, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, only outWidth and outHeight are filled and no bitmap is
		// returned. If the decode fails, they are -1.
		BitmapFactory.decodeFile(srcPath, options);
		// The long side is compared with the larger limit and the short side with the smaller one,
		// so orientation does not matter.
		int big = Math.max(options.outWidth, options.outHeight);
		int small = Math.min(options.outWidth, options.outHeight);
		int bigLimit = Math.max(width, height);
		int smallLimit = Math.min(width, height);
		int sampleSize = 1;
		// Example: 4000x3000 against 480x800 gives limits of 800 and 480. Sample 2 gives 2000x1500
		// and sample 4 gives 1000x750, but sample 8 would give 500, which is under 800. The size
		// therefore stays 4, and the result is about 1000x750. With -1 bounds the loop never runs.
		while (big / (sampleSize * 2) >= bigLimit && small / (sampleSize * 2) >= smallLimit) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		// This second decode returns null when the file cannot be read as an image.
		return BitmapFactory.decodeFile(srcPath, options);
	}

	/** 把图片缩小后按quality压成jpg存到toFile */
	public static void transImage(String fromPath, File toFile, int quality) {
		Bitmap bitmap = getimage(fromPath);
		// A null decode means nothing is written to toFile.
		if (bitmap == null) {
			return;
		}
		try {
			FileOutputStream out = new FileOutputStream(toFile);
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// recycle frees the pixel memory after compressing. It runs even if writing the file
		// failed.
		bitmap.recycle();
	}
}
