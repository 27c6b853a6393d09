/*
 * Static helpers that turn a timestamp into a relative label or a calendar-day label, plus a
 * dp-to-pixel conversion. Dates are formatted in the device's default time zone with a Chinese
 * locale.
 */
package com.bradadex.view;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 发布时间的显示文字与尺寸换算。
 */
public class Util {

    /**
     * These are fixed millisecond spans, so DAY is always 24 hours, whatever the calendar does.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds positive values to the nearest pixel. For example, 10 dp at density
        // 2.75 gives 27.5 + 0.5, which truncates to 28.
        return (int) (dp * density + 0.5f);
    }

    /** date 当天 00:00 */
    public static Date getTodayDateAtZeroAM(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /** 刚刚 / N分钟前 / N小时前 / N天前（30天内）/ yyyy-MM-dd */
    public static String getReleaseTime(Date date) {
        // A date in the future gives a negative diff and falls into the first branch.
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            // Integer division rounds down, so 59.9 minutes reads as 59 here, and 119 minutes
            // reads as 1 hour in the next branch.
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /** 按天分组的标题：今天 / 昨天 / MM月dd日 */
    public static String getReleaseTime2(Date date) {
        Date today = getTodayDateAtZeroAM(new Date());
        // Both dates are cut to midnight, so only the calendar day counts. A gap of exactly one
        // DAY reads as yesterday, and a later day gives a negative diff and reads as today.
        long diff = today.getTime() - getTodayDateAtZeroAM(date).getTime();
        if (diff <= 0) {
            return "今天";
        } else if (diff <= DAY) {
            return "昨天";
        }
        return new SimpleDateFormat("MM月dd日", Locale.CHINA).format(date);
    }

    /** 一天内同 getReleaseTime；更早显示 MM-dd HH:mm（今年）或 yyyy-MM-dd */
    public static String getReleaseTime3(Date date, long time) {
        // The one-day check uses the separate time argument, while every label is built from date.
        long diff = System.currentTimeMillis() - time;
        if (diff < DAY) {
            return getReleaseTime(date);
        }
        Calendar now = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        if (now.get(Calendar.YEAR) == c.get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
