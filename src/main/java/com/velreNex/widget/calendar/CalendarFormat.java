/*
 * Zero-pads numbers below 10 to two digits.
 */
package com.velreNex.widget.calendar;

/**
 * 日历中的月、日补足两位
 */
public class CalendarFormat {

	/** 3为“03”，12为“12” */
	public static String formatNumber(int number) {
		return number < 10 ? "0" + number : String.valueOf(number);
	}
}
