// Stand-in for the Tencent MTA analytics class com.tencent.stat.StatService.
// Plain stand-in (analytics is not rebuilt): every call is accepted and nothing is recorded or sent.
package com.tencent.stat;

import android.content.Context;

public class StatService {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
