/*
 * Hashes a byte array with MD5 and returns 32 lowercase hex characters, or null if the digest
 * cannot be computed.
 */
package com.bradadex.view;

import java.security.MessageDigest;

/**
 * 字节数组的 MD5（32 位小写十六进制）；字符串的 md5 继承自 com.bradadex.util.MD5。
 */
public class MD5 extends com.bradadex.util.MD5 {

    public static String getMessageDigest(byte[] buffer) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(buffer);
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking gives 0–255, so byte -1 prints as "ff" rather than a sign-extended
                // "ffffffff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
