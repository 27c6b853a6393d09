// Stand-in for the Tencent XG push class com.tencent.android.tpush.XGPushConfig.
// Plain stand-in (push is not rebuilt): there is no push registration, so the device token is empty.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {

    public static String getToken(Context context) {
        return "";
    }
}
