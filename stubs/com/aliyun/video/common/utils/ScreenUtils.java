// Stand-in for the Aliyun video demo helper com.aliyun.video.common.utils.ScreenUtils:
// the display's size in pixels.
package com.aliyun.video.common.utils;

import android.content.Context;

public class ScreenUtils {

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
