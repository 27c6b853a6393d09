/*
 * Stores encoded objects under chosen keys in a named preferences file, and reads back the run of
 * objects stored under the keys "0", "1", and so on.
 */
package com.bradadex.util;

import android.content.Context;

import java.util.ArrayList;

/**
 * 把对象按编号 ("0","1",...) 保存在名为 name 的 SharedPreferences 里。
 */
public class SaveObjInSharePF {

	public static void saveObject(Context context, String key, Object obj, String name) {
		context.getSharedPreferences(name, Context.MODE_PRIVATE).edit()
				.putString(key, SPUtils.encode(obj)).commit();
	}

	/** 从 "0" 开始按编号读出，遇到缺的编号为止 */
	public ArrayList<Object> readObject(Context context, String name) {
		ArrayList<Object> list = new ArrayList<Object>();
		android.content.SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		for (int i = 0; ; i++) {
			Object obj = SPUtils.decode(sp.getString(i + "", null));
			// Stops at the first missing or undecodable index: with keys 0, 1 and 3, only two
			// objects come back.
			if (obj == null) {
				break;
			}
			list.add(obj);
		}
		return list;
	}
}
