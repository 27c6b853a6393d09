/*
 * String helpers that accept null, plus a parser that turns a server JSON reply into a
 * ResultObject using the same text conversion.
 */
package com.bradadex.util;

import com.bradadex.model.ResultObject;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * 字符串工具
 */
public class StringUtil {

	/** null 变成 "" */
	public static String getNullStr(String str) {
		// The literal text "null" is treated as empty too.
		return str == null || "null".equals(str) ? "" : str;
	}

	/** 取值的文字: null / JSON null 为 ""，JSON 字符串去掉引号 */
	public static String getNull(Object obj) {
		if (obj == null) {
			return "";
		}
		if (obj instanceof JsonElement) {
			JsonElement element = (JsonElement) obj;
			if (element.isJsonNull()) {
				return "";
			}
			if (element.isJsonPrimitive()) {
				// getAsString drops the JSON quotes, so a primitive "abc" gives abc; objects and
				// arrays fall through to their JSON text.
				return element.getAsString();
			}
			return element.toString();
		}
		String str = obj.toString();
		return "null".equals(str) ? "" : str;
	}

	/**
	 * 解析接口结果: message 为 "success" 时成功，data 为 dataKey 对应的内容；否则 errMsg 为服务器的提示。
	 */
	public static ResultObject getResultData(String response, String dataKey) {
		ResultObject result = new ResultObject();
		// Defaults are set first so that every return path carries a false flag and an error text.
		result.setMessage(false);
		result.setErrMsg("");
		JsonObject json = JsonUtil.jsonToGoogleJsonObject(response);
		if (json == null) {
			result.setErrMsg("数据错误");
			return result;
		}
		String message = json.has("message") ? getNull(json.get("message")) : "";
		if ("success".equals(message)) {
			result.setMessage(true);
			if (dataKey != null && json.has(dataKey)) {
				result.setData(getNull(json.get(dataKey)));
			}
		} else {
			// Without an errMsg field, the message text itself is used, e.g. "fail".
			String err = json.has("errMsg") ? getNull(json.get("errMsg")) : message;
			result.setErrMsg(err);
		}
		return result;
	}

	/** 全角字符转半角 */
	public static String ToDBC(String input) {
		if (input == null) {
			return "";
		}
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == 12288) {
				c[i] = (char) 32;
			} else if (c[i] > 65280 && c[i] < 65375) {
				// Full-width ASCII forms shift down by 65248, e.g. 'Ａ' (65313) becomes 'A' (65);
				// the full-width space above becomes a plain space.
				c[i] = (char) (c[i] - 65248);
			}
		}
		return new String(c);
	}

	/** 中文括号换成英文括号，去掉特殊字符 */
	public static String stringFilter(String str) {
		if (str == null) {
			return "";
		}
		str = str.replaceAll("【", "[").replaceAll("】", "]").replaceAll("！", "!").replaceAll("：", ":");
		return str.replaceAll("[『』]", "").trim();
	}

	/** 价格为 0 时视为空 */
	public static boolean isNull(double value) {
		return value == 0;
	}

	/** 坐标都有值 */
	public static boolean checkPoint(Object x, Object y) {
		String sx = x == null ? "" : x.toString().trim();
		String sy = y == null ? "" : y.toString().trim();
		if (sx.length() == 0 || sy.length() == 0) {
			return false;
		}
		try {
			// Both values have to parse and be non-zero, so "0" or "abc" gives false.
			return Double.parseDouble(sx) != 0 && Double.parseDouble(sy) != 0;
		} catch (Exception e) {
			return false;
		}
	}
}
