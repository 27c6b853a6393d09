/*
 * Reformats timestamps given as "yyyy-MM-dd HH:mm:ss" text into display patterns chosen by the
 * integer codes 120 to 127, and supplies placeholder words for missing values. formatDateTime
 * returns "" on empty, unparseable or unknown-code input. formatDateWithFallback sends those same
 * cases through textOrStatusPlaceholder, so a status code chooses the text shown instead.
 */
package com.beldetor.business.aution.utils;

import android.text.TextUtils;

import com.beldetor.business.aution.view.xrefreshview.utils.StringHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateFormatUtil {

	/**
	 * Matches no branch in either formatter, so it yields "" or the placeholder.
	 */
	public static int DEFAULT_FORMAT = 0;
	/**
	 * 日期格式
	 */
	public static int  FORMAT_MONTH_DAY_TIME = 120;//'MM-dd HH:mm'
	public static int  FORMAT_YEAR_MONTH = 121;//'yyyy-MM'
	public static int  FORMAT_DATE = 122;//'yyyy-MM-dd'
	public static int  FORMAT_TIME_SECONDS = 123;//'MM-dd HH:mm:ss'
	public static int  FORMAT_TIME  = 124;//'HH:mm:ss'
	public static int  FORMAT_CHINESE_YEAR_MONTH  = 125;//'yyyy年MM月'
	public static int  FORMAT_CHINESE_MONTH_DAY_WEEK  = 126;//'MM月dd日  （星期X）'
	public static int  FORMAT_CHINESE_MONTH_DAY_TIME  = 127;//'MM月dd日 HH:mm'

	public static String formatDateTime(String dateStr, int formatType) {
		if(StringHelper.isEmpty(dateStr)){
			return "";
		}

		// Input must carry both date and time, because text holding only a date fails to parse and
		// returns "".
		SimpleDateFormat sTimeTurn = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		java.util.Date date;
		try {
			date = sTimeTurn.parse(dateStr);
		} catch (ParseException e) {
			return "";
		}
		SimpleDateFormat sTime = null;
		if(formatType == FORMAT_MONTH_DAY_TIME){
			sTime=new SimpleDateFormat("MM-dd HH:mm");
		}else if(formatType == FORMAT_YEAR_MONTH){
			sTime=new SimpleDateFormat("yyyy-MM");
		}else if(formatType == FORMAT_DATE){
			sTime=new SimpleDateFormat("yyyy-MM-dd");
		}else if(formatType == FORMAT_TIME_SECONDS){
			sTime=new SimpleDateFormat("MM-dd HH:mm:ss");
		}

		else if(formatType == FORMAT_TIME){
			sTime=new SimpleDateFormat("HH:mm:ss");
		}
		else if(formatType == FORMAT_CHINESE_YEAR_MONTH){
			sTime=new SimpleDateFormat("yyyy年MM月");
		}
		else if(formatType == FORMAT_CHINESE_MONTH_DAY_WEEK){
			// Only the date part is formatted here; the weekday suffix is appended after
			// formatting.
			sTime=new SimpleDateFormat("MM月dd日");
		}
		
		else if(formatType == FORMAT_CHINESE_MONTH_DAY_TIME){
			sTime=new SimpleDateFormat("MM月dd日 HH:mm");
		}



		// Reached for any code outside 120 to 127.
		if(sTime == null){
			return "";
		}
		String ctime = sTime.format(date);
		// The result is the date, two spaces, then the weekday in full-width parentheses.
		if(formatType == FORMAT_CHINESE_MONTH_DAY_WEEK)
			ctime += "  （"+getChineseWeekday(date)+"）";
		return ctime;
	}

	/**
	 * 获取日期的中文星期几
	 * @param date
	 * @return
	 */
	public static String getChineseWeekday(Date date){
		String[] weekDaysName = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes the array
		// from 星期日. For example, Wednesday is 4, giving index 3, which is 星期三.
		int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		if(day<0) day = 0;
		return weekDaysName[day];
	}

	public static String formatDateWithFallback(String dateStr, int formatType, int negativeStatus) {
		if(StringHelper.isEmpty(dateStr)){
			// Empty or null input skips parsing and goes straight to the status placeholder.
			return textOrStatusPlaceholder(negativeStatus, dateStr);
		}

		SimpleDateFormat sTimeTurn = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		java.util.Date date;
		try {
			date = sTimeTurn.parse(dateStr);
		} catch (ParseException e) {
			// Passing "" forces the switch in textOrStatusPlaceholder, rather than echoing the bad
			// input.
			return textOrStatusPlaceholder(negativeStatus, "");
		}
		SimpleDateFormat sTime = null;
		if(formatType == FORMAT_MONTH_DAY_TIME){
			sTime=new SimpleDateFormat("MM-dd HH:mm");
		}else if(formatType == FORMAT_YEAR_MONTH){
			sTime=new SimpleDateFormat("yyyy-MM");
		}else if(formatType == FORMAT_DATE){
			sTime=new SimpleDateFormat("yyyy-MM-dd");
		}else if(formatType == FORMAT_TIME_SECONDS){
			sTime=new SimpleDateFormat("MM-dd HH:mm:ss");
		}

		else if(formatType == FORMAT_TIME){
			sTime=new SimpleDateFormat("HH:mm:ss");
		}
		else if(formatType == FORMAT_CHINESE_YEAR_MONTH){
			sTime=new SimpleDateFormat("yyyy年MM月");
		}
		else if(formatType == FORMAT_CHINESE_MONTH_DAY_WEEK){
			sTime=new SimpleDateFormat("MM月dd日");
		}
		else if(formatType == FORMAT_CHINESE_MONTH_DAY_TIME){
			sTime=new SimpleDateFormat("MM月dd日 HH:mm");
		}

		if(sTime == null){
			return textOrStatusPlaceholder(negativeStatus, "");
		}
		String ctime = sTime.format(date);
		if(formatType == FORMAT_CHINESE_MONTH_DAY_WEEK)
			ctime += "  （"+getChineseWeekday(date)+"）";
		return ctime;
	}

	/**
	 * data为空时按状态返回占位文字
	 * @param dataQueryStatus 数据状态 200:未上牌 201:-- 202:未 203:无 
	 * @param data
	 * @return
	 */
	public static String textOrStatusPlaceholder(int dataQueryStatus, String data) {
		// Any non-empty data is returned unchanged, and the status is ignored.
		if (!TextUtils.isEmpty(data))
			return data;
		String result = "";
		// For example, status 201 with empty data gives "--". Any code outside 200 to 203 gives
		// "".
		switch (dataQueryStatus) {
			case 200:
				return "未上牌";
			case 201:
				return "--";
			case 202:
				return "未";
			case 203:
				return "无";
			default:
				return result;
		}
	}

	public static long now() {
		return System.currentTimeMillis();
	}


}
