/*
 * Hashes the UTF-8 bytes of text with MD5 into 32 lowercase hex chars; any exception, such as null
 * text, yields "".
 */
package com.bradadex.util;

import java.security.MessageDigest;

/**
 * MD5 (32 位小写十六进制)
 */
public class MD5 {

	public static String md5(String text) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] bytes = digest.digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}
}
