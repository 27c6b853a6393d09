/*
 * Thin wrappers over Gson and org.json parsing that return null instead of throwing on bad input.
 * One shared Gson instance serves jsonToBean, jsonToList and jsonToMap, and getJsonValue builds on
 * jsonToMap.
 */
package com.bradadex.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * JSON 转换工具 (gson / org.json)。解析失败时返回 null。
 */
public class JsonUtil {

	private static final Gson gson = new Gson();

	public static JsonObject jsonToGoogleJsonObject(String json) {
		try {
			JsonElement element = new JsonParser().parse(json);
			// Valid JSON of another shape, such as an array here, also yields null.
			return element.isJsonObject() ? element.getAsJsonObject() : null;
		} catch (Exception e) {
			return null;
		}
	}

	public static JsonArray jsonToGoogleJsonArray(String json) {
		try {
			JsonElement element = new JsonParser().parse(json);
			return element.isJsonArray() ? element.getAsJsonArray() : null;
		} catch (Exception e) {
			return null;
		}
	}

	public static JSONObject jsonToJsonObject(String json) {
		try {
			return new JSONObject(json);
		} catch (Exception e) {
			return null;
		}
	}

	public static JSONArray jsonToJsonArray(String json) {
		try {
			return new JSONArray(json);
		} catch (Exception e) {
			return null;
		}
	}

	/** json 转成对象，type 可以是 Class 或 TypeToken 的 Type */
	public static <T> T jsonToBean(String json, Type type) {
		try {
			// Per Gson, unknown JSON fields are ignored, missing ones keep their defaults, and
			// empty input yields null.
			return gson.fromJson(json, type);
		} catch (Exception e) {
			return null;
		}
	}

	/** json 数组转成列表，type 是列表的 Type */
	@SuppressWarnings("rawtypes")
	public static <T extends List> T jsonToList(String json, Type type) {
		try {
			return gson.fromJson(json, type);
		} catch (Exception e) {
			return null;
		}
	}

	@SuppressWarnings("rawtypes")
	public static <T extends List> T jsonToList1(String json, Type type) {
		// Same as jsonToList.
		return jsonToList(json, type);
	}

	@SuppressWarnings("rawtypes")
	public static Map jsonToMap(String json) {
		try {
			// Decoded without a target type, so numbers become Double, e.g. {"n":1} gives 1.0.
			return gson.fromJson(json, Map.class);
		} catch (Exception e) {
			return null;
		}
	}

	/** 取 json 里某个键的值 (数字为 Double)，没有时为 null */
	public static Object getJsonValue(String json, String key) {
		// Looks up only top-level keys; nested objects and arrays come back as maps and lists.
		Map map = jsonToMap(json);
		return map == null ? null : map.get(key);
	}
}
