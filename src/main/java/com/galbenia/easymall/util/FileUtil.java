package com.galbenia.easymall.util;

import android.os.Environment;

public class FileUtil {

	/**
	 * True when external storage is mounted and writable.
	 */
	public static boolean hasSDcard() {
		return Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState());
	}
}
