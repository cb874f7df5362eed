package com.galbenia.easymall.util;

public class ButtonUtil {

	/**
	 * Taps closer together than this, in ms, count as one.
	 */
	private static final long CLICK_INTERVAL = 500;
	private static long lastClickTime;

	/**
	 * True for a tap within CLICK_INTERVAL of the last tap that was let through.
	 */
	public static boolean isFastClick() {
		long time = System.currentTimeMillis();
		if (time - lastClickTime < CLICK_INTERVAL) {
			return true;
		}
		lastClickTime = time;
		return false;
	}
}
