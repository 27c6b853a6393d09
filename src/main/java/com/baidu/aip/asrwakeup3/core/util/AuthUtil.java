/*
 * Supplies the app id, key and secret as fixed strings, and getParam bundles all three into one
 * map for the recognition SDK.
 */
package com.baidu.aip.asrwakeup3.core.util;

import java.util.LinkedHashMap;
import java.util.Map;

public class AuthUtil {

    public static Map<String, Object> getParam() {
        // LinkedHashMap keeps the keys in insertion order: appid, key, secret.
        Map<String, Object> param = new LinkedHashMap<String, Object>();
        param.put("appid", AuthUtil.getAppId());
        param.put("key", AuthUtil.getAk());
        param.put("secret", AuthUtil.getSk());
        return param;
    }

    public static String getAk() {
        return "YOUR_API_KEY";
    }

    public static String getSk() {
        return "YOUR_SECRET_KEY";
    }

    public static String getAppId() {
        return "YOUR_APP_ID";
    }

}
