// Stand-in for the Tencent XG push class com.tencent.android.tpush.XGPushManager.
// Plain stand-in (push is not rebuilt): registering is accepted and does nothing; no push ever
// opens an activity, so onActivityStarted answers null (not started from a notification).
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;

public class XGPushManager {

    public static void registerPush(Context context) {
    }

    public static XGPushClickedResult onActivityStarted(Activity activity) {
        return null;
    }

    public static void onActivityStoped(Activity activity) {
    }
}
