/*
 * Opens the system accessibility settings screen and falls back to the general settings screen
 * when no activity handles that action. The NEW_TASK flag lets either start work from any Context,
 * including one that is not an Activity.
 */
package com.hx.newwechatshare;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * 打开系统的无障碍设置页，让用户开启分享用的无障碍服务
 */
public class OpenAccessibilitySettingHelper {

    public static void jumpToSettingPage(Context context) {
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
