/*
 * Splits a raw payment result string on ';' and takes each known field's text between "key={" and
 * the last "}"; a null input leaves all three fields null.
 */
package com.bradadex.util;

/**
 * 支付宝支付结果: "resultStatus={9000};result={...};memo={...}"
 */
public class PayResult {

	private String resultStatus;
	private String result;
	private String memo;

	public PayResult(String rawResult) {
		if (rawResult == null) {
			return;
		}
		for (String part : rawResult.split(";")) {
			// resultStatus has to be tested before result, because it also starts with "result".
			if (part.startsWith("resultStatus")) {
				resultStatus = value(part, "resultStatus");
			} else if (part.startsWith("result")) {
				result = value(part, "result");
			} else if (part.startsWith("memo")) {
				memo = value(part, "memo");
			}
		}
	}

	private static String value(String content, String key) {
		String prefix = key + "={";
		int start = content.indexOf(prefix);
		// lastIndexOf keeps inner braces; "result={a}" yields "a", and a part with no closing
		// brace yields "".
		int end = content.lastIndexOf("}");
		if (start < 0 || end < start + prefix.length()) {
			return "";
		}
		return content.substring(start + prefix.length(), end);
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}

	public String getMemo() {
		return memo;
	}
}
