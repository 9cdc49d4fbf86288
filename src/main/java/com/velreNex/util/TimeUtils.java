package com.velreNex.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间、时长的格式化与解析
 */
public class TimeUtils {

	public static long getCurrentTime() {
		return System.currentTimeMillis();
	}

	/** 毫秒时间按pattern格式化 */
	public static String formatTime(long millis, String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
	}

	/** 一天中的毫秒数转成“HH:mm”，如4500000为“01:15” */
	public static String formatTime(int millisOfDay) {
		int minutes = millisOfDay / 60000;
		return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
	}

	public static String formatDate(long millis) {
		return formatTime(millis, "yyyy-MM-dd");
	}

	public static String formatDateTime(long millis) {
		return formatTime(millis, "yyyy-MM-dd HH:mm");
	}

	/** 设备上的秒级时间戳转成“yyyy-MM-dd HH:mm:ss” */
	public static String formatTimestamp(long seconds) {
		return formatTime(seconds * 1000, "yyyy-MM-dd HH:mm:ss");
	}

	/** 秒数转成“mm:ss”，showHour时为“HH:mm:ss” */
	public static String formatSeconds(long seconds, boolean showHour) {
		if (showHour) {
			return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
		}
		return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
	}

	/** 毫秒时长转成“HH:mm:ss” */
	public static String formatMillis(long millis) {
		return formatSeconds(millis / 1000, true);
	}

	/** 分钟时长转成“X小时Y分钟” */
	public static String formatDuration(long minutes) {
		return minutes / 60 + "小时" + minutes % 60 + "分钟";
	}

	/** “yyyy-MM-dd HH:mm:ss”转成毫秒，无法解析时为0 */
	public static long parseTime(String time) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}

	/** 按pattern解析日期，返回秒级时间戳的字符串 */
	public static String dateToTimestamp(String date, String pattern) {
		try {
			return String.valueOf(new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime() / 1000);
		} catch (ParseException e) {
			return "0";
		}
	}
}
