/*
 * Computes two layout measurements: the on-screen navigation bar height in dp, decided per device
 * brand from system settings and the platform navigation_bar_height dimension, and a view's
 * natural height measured without parent limits.
 */
package com.bradadex.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewConfiguration;

public class ScreenUtil {
    /**
     * 获取手机底部的虚拟导航栏的高度
     */
    public static float getSoftMenuBarHeight(final Context context) {
        float softHeight = 0;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // A resourceId of 0 keeps softHeight at 0 in every branch; pixels are divided by density,
        // e.g. 126 px at density 3.0 gives 42.
        int resourceId = context.getResources().getIdentifier("navigation_bar_height",
                "dimen","android");
        try {
        // Xiaomi: a non-zero force_fsg_nav_bar is treated as hidden and gives 0.
        if (Build.BRAND.equals("Xiaomi")){
            boolean hidden = Settings.Global.getInt(context.getContentResolver(),
                    "force_fsg_nav_bar",0) != 0;
            if (hidden==false&&resourceId > 0){
                softHeight = context.getResources().getDimensionPixelSize(resourceId) /
                        displayMetrics.density;
            }

            return softHeight;
        }else if (Build.BRAND.equals("HUAWEI")){
            int is_min=0;
            // HUAWEI: navigationbar_is_min is read from System settings below Lollipop and Global
            // otherwise; 1 returns 0.
            if (Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP){
                is_min=Settings.System.getInt(context.getContentResolver(),
                        "navigationbar_is_min",0);
            }else {
                is_min=Settings.Global.getInt(context.getContentResolver(),
                        "navigationbar_is_min",0);
            }
            if (is_min==1){
                return 0;
            }else {
                if (resourceId > 0) {
                    softHeight = context.getResources().getDimensionPixelSize(resourceId) /
                            displayMetrics.density;
                }
                return softHeight;
            }
        }else if (!Build.BRAND.equals("vivo")&&!Build.BRAND.equals("OPPO")){
            if (ViewConfiguration.get(context).hasPermanentMenuKey() == false && resourceId > 0) {
                softHeight = context.getResources().getDimensionPixelSize(resourceId) /
                        displayMetrics.density;
            }
            return softHeight;
        }else{
            return softHeight;
        }
    }catch (Exception e){
            return softHeight;
        }

    }
    /**
     * 测量View高度
     */
    public static int getMeasureHeight(View view) {
        // UNSPECIFIED specs let the view report its full wanted size in pixels, overwriting its
        // current measured dimensions.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int viewMeasuredHeight = view.getMeasuredHeight();// 控件的高度

        return viewMeasuredHeight;
    }
}
