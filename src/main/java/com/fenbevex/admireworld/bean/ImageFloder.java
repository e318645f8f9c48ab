/*
 * Plain holder for one image folder on the device, with no JSON annotations. name has no setter
 * and is derived from dir in setDir.
 */
package com.fenbevex.admireworld.bean;

/**
 * 手机相册中的一个图片文件夹
 */
public class ImageFloder {
	private String dir;// 文件夹路径
	private String firstImagePath;// 第一张图片的路径
	private String name;// 文件夹名称, 带前面的 "/"
	private int count;// 图片数量

	public String getDir() {
		return dir;
	}

	/**
	 * 设置路径, 同时取出名称: "/sdcard/DCIM" 的名称为 "/DCIM"
	 */
	public void setDir(String dir) {
		this.dir = dir;
		// Keeps the last slash: "/sdcard/DCIM/" gives "/". A path with no slash makes lastIndexOf
		// return -1, and substring(-1) throws.
		this.name = dir.substring(dir.lastIndexOf("/"));
	}

	public String getFirstImagePath() {
		return firstImagePath;
	}

	public void setFirstImagePath(String firstImagePath) {
		this.firstImagePath = firstImagePath;
	}

	public String getName() {
		return name;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
