/*
 * Logs at error level under a given tag or the fixed TAG; a null msg prints as "null".
 */
package com.bradadex.util;

import android.util.Log;

/**
 * 日志
 */
public class LogUtils {

	private static final String TAG = "bradadex";

	public static void log(String tag, String msg) {
		Log.e(tag, "" + msg);
	}

	public static void log(String msg) {
		Log.e(TAG, "" + msg);
	}
}
