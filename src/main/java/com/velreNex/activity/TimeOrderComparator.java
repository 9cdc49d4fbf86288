/*
 * Orders strings of the form HH:mm by parsing each one as a time on today's date. Raw casts mean
 * any element that is not a String throws ClassCastException.
 */
package com.velreNex.activity;

import com.velreNex.util.TimeUtils;

import java.util.Comparator;

final class TimeOrderComparator implements Comparator {
	@Override
	public int compare(Object obj1, Object obj2) {
		String time1 = (String) obj1;
		String time2 = (String) obj2;
		return compareTimes(time1, time2);
	}

	public int compareTimes(String time1, String time2) {
		// Today's date is prefixed and seconds are appended, so "08:30" becomes today's date plus
		// " 08:30:00" before parsing, and equal strings compare as 0.
		String s = TimeUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd");
		time1 = s + " " + time1 + ":00";
		time2 = s + " " + time2 + ":00";
		long t1 = TimeUtils.parseTime(time1);
		long t2 = TimeUtils.parseTime(time2);
		return t1 > t2 ? 1 : (t1 < t2 ? -1 : 0);
	}
}
