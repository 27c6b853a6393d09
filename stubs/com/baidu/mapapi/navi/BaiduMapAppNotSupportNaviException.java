// Stand-in for the Baidu map SDK exception com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException:
// the Baidu Map app, which would navigate, is not there.
package com.baidu.mapapi.navi;

public class BaiduMapAppNotSupportNaviException extends Exception {

    public BaiduMapAppNotSupportNaviException(String message) {
        super(message);
    }
}
