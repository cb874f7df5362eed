package com.galbenia.easymall.entity;

/**
 * The newest version of the app and where to download it.
 */
public class AppVersionEntity {

	private int versionCode;
	private String downloadUrl;

	public int getVersionCode() {
		return versionCode;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}
}
