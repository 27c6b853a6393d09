// Stand-in for the Umeng analytics SDK class com.umeng.analytics.MobclickAgent.
// Plain stand-in (analytics is not rebuilt): every call is accepted and nothing is recorded or sent.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }
}
