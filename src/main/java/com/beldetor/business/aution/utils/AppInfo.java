/*
 * Returns the auction server root URL held by AppHolder.helper, which PublicInitDataUtils appends
 * page paths to.
 */
package com.beldetor.business.aution.utils;

import android.content.Context;

import com.beldetor.business.aution.config.AppHolder;

/**
 * 应用信息
 */
public class AppInfo {
    /**
     * 拍卖服务器根地址
     */
    public static String getServerUrl(Context context) {
        return AppHolder.helper.serverUrl;
    }
}
