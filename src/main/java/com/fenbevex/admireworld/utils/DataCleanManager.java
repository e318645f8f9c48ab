/*
 * Measures and clears the app's cache folders. getFolderSize sums file lengths recursively, and
 * getFormatSize turns a byte count into a two-decimal label. The clean methods empty the internal
 * cache and, when storage is mounted, the external cache, but they leave the cache directories
 * themselves in place.
 */
package com.fenbevex.admireworld.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小计算及清除
 */
public class DataCleanManager {

	/** 清除内部缓存 /data/data/包名/cache */
	public static void cleanInternalCache(Context context) {
		deleteFilesIn(context.getCacheDir());
	}

	/** 清除外部缓存 /mnt/sdcard/android/data/包名/cache */
	public static void cleanExternalCache(Context context) {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			// getExternalCacheDir can return null, in which case deleteFilesIn returns without
			// deleting anything.
			deleteFilesIn(context.getExternalCacheDir());
		}
	}

	/** 文件夹大小(字节)，不存在时为0 */
	public static long getFolderSize(File file) {
		long size = 0;
		File[] files = file.listFiles();
		if (files == null) {
			// listFiles returns null for a plain file or a missing path. A file therefore reports
			// its own length, and a missing path reports 0.
			return file.isFile() ? file.length() : 0;
		}
		for (File f : files) {
			size += f.isDirectory() ? getFolderSize(f) : f.length();
		}
		return size;
	}

	/** 格式化大小，如 2048 为 "2.00KB" */
	public static String getFormatSize(long size) {
		// Each unit step divides by 1024. For example, 1572864 bytes is 1536 KB, which is 1.5 MB
		// and prints as "1.50MB". Values under 1024 keep the raw count, as in "500Byte".
		double kiloByte = size / 1024.0;
		if (kiloByte < 1) {
			return size + "Byte";
		}
		double megaByte = kiloByte / 1024;
		if (megaByte < 1) {
			return format(kiloByte) + "KB";
		}
		double gigaByte = megaByte / 1024;
		if (gigaByte < 1) {
			return format(megaByte) + "MB";
		}
		return format(gigaByte) + "GB";
	}

	private static String format(double value) {
		// Rounds half-up to two places. toPlainString keeps the result out of exponent form.
		return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
	}

	/** 删除目录下的文件，保留目录本身 */
	private static void deleteFilesIn(File dir) {
		if (dir == null) {
			return;
		}
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			if (f.isDirectory()) {
				// Subdirectories are emptied first because File.delete fails on a non-empty
				// directory. The starting directory is never passed to delete.
				deleteFilesIn(f);
			}
			f.delete();
		}
	}
}
