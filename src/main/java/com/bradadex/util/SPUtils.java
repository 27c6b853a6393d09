/*
 * Wraps the private "config" SharedPreferences with typed getters and setters that commit
 * synchronously. Lists and objects go through encode, which Java-serializes them to Base64 text,
 * and through decode, which reverses this; both turn any failure into null, which readers treat as
 * absent. setfunctions keeps a recent-titles list on top of getList and putList, and
 * SaveObjInSharePF reuses encode and decode for other preference files.
 */
package com.bradadex.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences 存取 (文件 "config")。列表和对象用 Java 序列化后 Base64 保存。
 */
public class SPUtils {

	private static final String NAME = "config";
	/** 最近使用的功能 */
	private static final String FUNCTION_LIST = "functionList";
	/**
	 * Cap on the recent-functions list; older titles fall off the end.
	 */
	private static final int MAX_FUNCTIONS = 8;

	private static SharedPreferences sp(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return sp(context).getBoolean(key, defValue);
	}

	public static void saveBoolean(Context context, String key, boolean value) {
		// commit writes synchronously, so the value is stored when the call returns.
		sp(context).edit().putBoolean(key, value).commit();
	}

	public static String getString(Context context, String key) {
		// A missing key reads as "", not null.
		return sp(context).getString(key, "");
	}

	public static String getString(Context context, String key, String defValue) {
		return sp(context).getString(key, defValue);
	}

	public static void saveString(Context context, String key, String value) {
		sp(context).edit().putString(key, value).commit();
	}

	public static void putString(Context context, String key, String value) {
		saveString(context, key, value);
	}

	public static long getLong(Context context, String key, long defValue) {
		return sp(context).getLong(key, defValue);
	}

	public static void saveLong(Context context, String key, long value) {
		sp(context).edit().putLong(key, value).commit();
	}

	public static void saveInt(Context context, String key, int value) {
		sp(context).edit().putInt(key, value).commit();
	}

	public static void saveObj(Context context, String key, Object obj) {
		// A null obj or a failed encoding stores null, which SharedPreferences treats as removing
		// the key.
		sp(context).edit().putString(key, encode(obj)).commit();
	}

	public static Object getObj(Context context, String key) {
		return decode(sp(context).getString(key, null));
	}

	@SuppressWarnings("rawtypes")
	public static void putList(Context context, String key, List list) {
		// Copies into an ArrayList so that the stored value is a serializable list whatever List
		// type the caller passes.
		sp(context).edit().putString(key, encode(list == null ? null : new ArrayList(list))).commit();
	}

	@SuppressWarnings("rawtypes")
	public static List getList(Context context, String key) {
		Object obj = decode(sp(context).getString(key, null));
		// A stored value that decodes to something other than a List, or nothing stored at all,
		// returns null.
		return obj instanceof List ? (List) obj : null;
	}

	/** 记录最近使用的功能: 放到最前面，重复的去掉 */
	@SuppressWarnings("unchecked")
	public static void setfunctions(Context context, String title) {
		List<Object> list = getList(context, FUNCTION_LIST);
		if (list == null) {
			list = new ArrayList<Object>();
		}
		// remove drops the first equal entry, so a repeat moves to the front: [B, A, C] plus A
		// gives [A, B, C].
		list.remove(title);
		list.add(0, title);
		// With nine entries after the insert, the last one is removed to keep eight.
		while (list.size() > MAX_FUNCTIONS) {
			list.remove(list.size() - 1);
		}
		putList(context, FUNCTION_LIST, list);
	}

	static String encode(Object obj) {
		if (obj == null) {
			return null;
		}
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bos);
			out.writeObject(obj);
			out.close();
			return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
		} catch (Exception e) {
			return null;
		}
	}

	static Object decode(String text) {
		// Empty or missing text, or any decoding or class error below, yields null.
		if (text == null || text.length() == 0) {
			return null;
		}
		try {
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
			Object obj = in.readObject();
			in.close();
			return obj;
		} catch (Exception e) {
			return null;
		}
	}
}
