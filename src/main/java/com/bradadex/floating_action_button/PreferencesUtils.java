/*
 * Reads and writes single values in one private SharedPreferences file named by PREFERENCE_NAME.
 * Every method opens that file through sp(). Each put writes at once with commit() and returns
 * whether the write succeeded. The key constants name the entries that other code stores.
 */
package com.bradadex.floating_action_button;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写工具，所有键存在同一个文件里。
 */
public class PreferencesUtils {

    public static final String PREFERENCE_NAME = "bradadex_preferences";

    /** 是否还要弹出提示框 */
    public static final String KEY_SHOWDIALOG = "key_showdialog";
    /** 车源详情引导页已看过 */
    public static final String KEY_SHOW_CARDETAIL_GUIDE = "key_show_cardetail_guide";
    /** 首页引导页已看过 */
    public static final String KEY_SHOW_GUIDEMAIN = "key_show_guidemain";
    /** 微信回调后要打开的页面类名 */
    public static final String WXSTARTACTIVITY = "wxstartactivity";
    public static final String KEY_CARFRIEND_ID = "key_carfriend_id";
    public static final String KEY_SHOWINVENT = "key_showinvent";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean putString(Context context, String key, String value) {
        return sp(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key) {
        // Returns null when the key has never been written.
        return sp(context).getString(key, null);
    }

    public static boolean putInt(Context context, String key, int value) {
        return sp(context).edit().putInt(key, value).commit();
    }

    /**
     * A missing key returns -1, so a stored -1 cannot be told apart from no value.
     */
    public static int getInt(Context context, String key) {
        return sp(context).getInt(key, -1);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return sp(context).edit().putBoolean(key, value).commit();
    }

    /**
     * The caller picks the default, so an unset flag can read as either true or false.
     */
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return sp(context).getBoolean(key, defaultValue);
    }
}
