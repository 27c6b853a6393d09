/*
 * Encrypts strings with an embedded RSA public key or with AES in CBC mode under a constant key,
 * and decrypts AES text under a key the caller passes. Both AES methods use the same IV constant,
 * and every ciphertext travels as Base64 text. Failures inside each method's try are printed and
 * turned into a null result, so callers treat null as failure.
 */
package com.bradadex.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtil {
    private static final String AES_TRANSFORMATION = "AES/CBC/PKCS5Padding";
    public static final String AES_SECRET = "YOUR_AES_KEY_16B";
    private static final String AES_IV = "YOUR_AES_IV_16BY";
    private static final String RSA_KEY_PUBLIC = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC7feIKqCb6tpThISKW3fnA7A/V5+WCDT5Xow/tJdZQF4VtWo0iMe65Feb66bTyxL3jQkx097KlCh7EBUAIYaoYnhgLgDw4Zt8yQKjfK0/gGCjQy/gz4QPcmOlM2T3jfdUVo8cde3/3CoJeGWNuc8aXxLKqVukiOWSB7zh7QJZrhQIDAQAB";

    public static String encryptRSA(String data){
        try {
            byte[] buffer = Base64.decode(RSA_KEY_PUBLIC,Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(buffer));
            Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE,publicKey);
            // PKCS#1 padding caps how many bytes one doFinal can take, so a long string makes it
            // throw and the method return null.
            byte[] result= cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps the Base64 text on one line.
            return new String(Base64.encode(result,Base64.NO_WRAP),"UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    public static String encodeAES(String str){
        // getBytes uses the platform default charset; AES accepts only 16, 24 or 32 key bytes, and
        // any other length makes init throw.
        SecretKeySpec key = new SecretKeySpec(AES_SECRET.getBytes(), "AES");
        Cipher deCipher = null;
        try {
            deCipher = Cipher.getInstance(AES_TRANSFORMATION);
            deCipher.init(Cipher.ENCRYPT_MODE,key,new IvParameterSpec(AES_IV.getBytes()));
            byte[] raw = deCipher.doFinal(str.getBytes());
            String encodeString =  Base64.encodeToString(raw, Base64.NO_WRAP);
            return encodeString;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String decodeAES(String key,String str){
        // This decode runs outside the try, so malformed Base64 throws to the caller rather than
        // yielding null.
        byte[] raw = Base64.decode(str,Base64.DEFAULT);
        // The key string must likewise give 16, 24 or 32 bytes.
        SecretKeySpec mKey = new SecretKeySpec(key.getBytes(),"AES");
        Cipher mChiper = null;
        try {
            mChiper = Cipher.getInstance(AES_TRANSFORMATION);
            mChiper.init(Cipher.DECRYPT_MODE, mKey,new IvParameterSpec(AES_IV.getBytes()));
            raw = mChiper.doFinal(raw);
            return new String(raw);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
