/*
 * Thin alias for MD5.md5, so it returns the same lowercase hex, or "" on failure.
 */
package com.bradadex.util;

/**
 * MD5
 */
public class Md5Util {

	public static String getMD5(String text) {
		return MD5.md5(text);
	}
}
