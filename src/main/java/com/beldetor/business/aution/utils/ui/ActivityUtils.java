/*
 * Delegates to the statusbar ActivityUtils, so both class names share one status bar coloring and
 * icon contrast routine.
 */
package com.beldetor.business.aution.utils.ui;

import android.app.Activity;

/**
 * 状态栏工具，与 utils.statusbar.ActivityUtils 相同
 */
public class ActivityUtils {
    public static void setStatusBarColor(Activity activity, int color) {
        com.beldetor.business.aution.utils.statusbar.ActivityUtils.setStatusBarColor(activity, color);
    }
}
