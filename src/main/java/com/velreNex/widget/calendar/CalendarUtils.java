/*
 * Static helpers: null-tolerant empty and equality checks through TextUtils, a length that counts
 * wide characters double, and a once-per-day flag for each user kept in shared preferences.
 */
package com.velreNex.widget.calendar;

import android.text.TextUtils;

import com.velreNex.FeeDoctorApplication;
import com.velreNex.util.AppUtils;
import com.velreNex.util.SharedPrefsHelper;

import java.util.Date;

public class CalendarUtils {

	public static boolean isEmpty(String str) {
		return TextUtils.isEmpty(str);
	}

	public static boolean isEqual(String a, String b) {
		return TextUtils.equals(a, b);
	}

	/**
	 * 字符长度：汉字等非ASCII字符算2个
	 */
	public static int getCharLength(String str) {
		int len = 0;
		if (str != null) {
			for (int i = 0; i < str.length(); i++) {
				// Characters below 128 count 1 and all others count 2, so "ab中" gives 4. Null
				// gives 0.
				len += str.charAt(i) < 128 ? 1 : 2;
			}
		}
		return len;
	}

	/**
	 * 该用户今天是否第一次进入，进入后记下今天的日期
	 */
	public static boolean isFirstToday(String userCode) {
		SharedPrefsHelper prefs = SharedPrefsHelper.getInstance(FeeDoctorApplication.getContext());
		String key = "firstDay_" + userCode;
		String today = AppUtils.dateFormat.format(new Date());
		// The first call each day stores today's text and returns true. Any later call that day
		// returns false.
		if (today.equals(prefs.getString(key, ""))) {
			return false;
		}
		prefs.putString(key, today);
		return true;
	}
}
