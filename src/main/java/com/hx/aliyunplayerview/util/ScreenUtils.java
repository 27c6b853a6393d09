package com.hx.aliyunplayerview.util;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class ScreenUtils {
    /** 屏幕宽度(px) */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
