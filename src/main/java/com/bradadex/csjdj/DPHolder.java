/*
 * Static holder whose init only sets isDPStarted to false and logs an error. The other static
 * methods do nothing.
 */
package com.bradadex.csjdj;

import android.app.Application;
import android.util.Log;

import org.json.JSONObject;

/**
 * DP SDK 占位类。
 *
 * DP SDK 已被禁用，以下方法均为空实现。
 */
public class DPHolder {
    private static final String TAG = "DPHolder";
    /**
     * Public flag that only init writes, always setting it to false.
     */
    public static boolean isDPStarted;
    /**
     * Public flag that nothing in this class writes.
     */
    public static boolean isTeenMode;

    public DPHolder() {
    }

    public static void init(Application app, String sdsVersion) {
        isDPStarted = false;
        Log.e(TAG, "dp sdk disabled for privacy review");
    }

    public static void notifyUserInfo() {
        // no-op
    }

    public static void uploadLog(String label, String content, JSONObject event) {
        // no-op
    }
}
