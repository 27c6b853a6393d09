/*
 * Date helpers: a recursive search for the first DatePicker in a view tree, pattern formatting
 * with the China locale, and a relative "time ago" label.
 */
package com.bradadex.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

	/** 在 View 树里找出 DatePicker */
	public static DatePicker findDatePicker(ViewGroup group) {
		if (group == null) {
			return null;
		}
		// Depth-first in child order, so a DatePicker nested inside an earlier child is found
		// before a direct child that comes later.
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof DatePicker) {
				return (DatePicker) child;
			} else if (child instanceof ViewGroup) {
				DatePicker result = findDatePicker((ViewGroup) child);
				if (result != null) {
					return result;
				}
			}
		}
		return null;
	}

	public static String DateToStr(Date date, String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	/** 多久以前: 刚刚 / x分钟前 / x小时前 / 昨天 / 日期 */
	public static String getBeforTime(long time) {
		long diff = System.currentTimeMillis() - time;
		long minute = 60 * 1000L;
		long hour = 60 * minute;
		long day = 24 * hour;
		// Example: a diff of 90 minutes is under a day, so integer division gives 1小时前; a time in
		// the future gives a negative diff and lands in 刚刚.
		if (diff < minute) {
			return "刚刚";
		} else if (diff < hour) {
			return diff / minute + "分钟前";
		} else if (diff < day) {
			return diff / hour + "小时前";
		} else if (diff < 2 * day) {
			return "昨天";
		}
		return DateToStr(new Date(time), "yyyy-MM-dd");
	}
}
