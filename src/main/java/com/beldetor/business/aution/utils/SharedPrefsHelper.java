/*
 * Saves and loads string values in one private shared-preferences file named by PREFS_NAME.
 */
package com.beldetor.business.aution.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 配置保存到csb_share_preferences.xml中的辅助类
 */
public class SharedPrefsHelper {

	public static String PREFS_NAME = "csb_share_preferences";

	/**
	 * 保存字符串到SharePreference
	 * 
	 * @param ctx
	 * @param key
	 * @param value
	 */
	public static void saveValue(Context ctx, String key, String value) {
		SharedPreferences sp = ctx.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		// commit writes synchronously on the calling thread before returning.
		sp.edit().putString(key, value).commit();
	}

	/**
	 * 读取SharePreference保存的字符串
	 * 
	 * @param ctx
	 * @param key
	 * @return
	 */
	public static String loadValue(Context ctx, String key) {
		// A null context gives "", but a missing key gives null, so callers can receive either.
		if (ctx == null)
			return "";
		String ret = null;
		SharedPreferences sp = ctx.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		ret = sp.getString(key, null);
		return ret;
	}

}
