// Stand-in for the Baidu map SDK class com.baidu.mapapi.SDKInitializer.
// Plain stand-in: the Baidu map SDK is native and its map service is not rebuilt.
// Nothing needs initialising.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
