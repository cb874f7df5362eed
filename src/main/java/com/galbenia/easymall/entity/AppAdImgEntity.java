package com.galbenia.easymall.entity;

/**
 * The splash ad's answer: data is the ad image's URL.
 */
public class AppAdImgEntity {

	private String data;

	public String getData() {
		return data;
	}
}
