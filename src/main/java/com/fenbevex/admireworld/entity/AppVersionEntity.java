/*
 * Holds a version-check response: the download address of the new build and whether installing it
 * is required. Status fields come from BaseEntity.
 */
package com.fenbevex.admireworld.entity;

/**
 * 版本检查：下载地址，是否强制更新
 */
public class AppVersionEntity extends BaseEntity {

	private String downloadUrl;
	/**
	 * Defaults to false when the key is absent.
	 */
	private boolean updateInstall;

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public boolean getUpdateInstall() {
		return updateInstall;
	}

	public void setUpdateInstall(boolean updateInstall) {
		this.updateInstall = updateInstall;
	}
}
