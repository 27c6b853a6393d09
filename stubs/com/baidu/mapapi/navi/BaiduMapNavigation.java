// Stand-in for the Baidu map SDK class com.baidu.mapapi.navi.BaiduMapNavigation.
// Plain stand-in: navigation is done by the Baidu Map app or Baidu's web page, neither of which
// this build reaches. Opening the app always reports that it is not installed; the web
// navigation opens nothing.
package com.baidu.mapapi.navi;

import android.content.Context;

public class BaiduMapNavigation {

    public static void setSupportWebNavi(boolean support) {
    }

    public static void openBaiduMapNavi(NaviParaOption para, Context context) throws BaiduMapAppNotSupportNaviException {
        throw new BaiduMapAppNotSupportNaviException("Baidu Map app is not installed");
    }

    public static void openBaiduMapNavi(NaviPara para, Context context) throws BaiduMapAppNotSupportNaviException {
        throw new BaiduMapAppNotSupportNaviException("Baidu Map app is not installed");
    }

    public static void openWebBaiduMapNavi(NaviParaOption para, Context context) {
    }

    public static void openWebBaiduMapNavi(NaviPara para, Context context) {
    }
}
