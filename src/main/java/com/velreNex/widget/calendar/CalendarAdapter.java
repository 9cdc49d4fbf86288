/*
 * Supplies 42 day cells for a seven-column grid: six weeks starting from the Monday on or before
 * the month's first day. getView colors each date. Days outside the month are grey, today uses the
 * main color and other days are black. The selected date shows white text on a filled circle, and
 * the selection starts as the date saved in CalendarHelper.
 */
package com.velreNex.widget.calendar;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velreNex.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 一个月的日历：从该月1日所在周的周一起排6周共42天；
 * 每格的id为位置+5000，tag为该日的Date，供点击时取日期
 */
public class CalendarAdapter extends BaseAdapter {
	private static final int DAY_COUNT = 42;

	private Activity activity;
	private int month;
	private Calendar firstDay;
	/**
	 * Read once at construction. A later saveSelectedDate stores a new object and reaches this
	 * adapter only through setSelectedDate.
	 */
	private Calendar selectedDate = CalendarHelper.getSelectedDate();
	private Calendar today = Calendar.getInstance();
	private int cellHeight;

	public CalendarAdapter(Activity activity, Calendar monthCalendar) {
		this.activity = activity;
		month = monthCalendar.get(Calendar.MONTH);
		firstDay = Calendar.getInstance();
		// Clears every field so firstDay falls at midnight on the 1st.
		firstDay.clear();
		firstDay.set(monthCalendar.get(Calendar.YEAR), month, 1);
		// 退到周一
		int offset = (firstDay.get(Calendar.DAY_OF_WEEK) + 5) % 7;
		firstDay.add(Calendar.DATE, -offset);
		// 40dp cell height, e.g. 120 px at density 3.
		cellHeight = (int) (40 * activity.getResources().getDisplayMetrics().density);
	}

	public void setSelectedDate(Calendar selectedDate) {
		this.selectedDate = selectedDate;
	}

	@Override
	public int getCount() {
		return DAY_COUNT;
	}

	@Override
	public Date getItem(int position) {
		// The clone keeps firstDay itself from moving.
		Calendar day = (Calendar) firstDay.clone();
		day.add(Calendar.DATE, position);
		return day.getTime();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A reused cell already holds its TextView at index 0.
		LinearLayout cell = (LinearLayout) convertView;
		if (cell == null) {
			cell = new LinearLayout(activity);
			cell.setGravity(Gravity.CENTER);
			cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellHeight));
			TextView dayView = new TextView(activity);
			dayView.setGravity(Gravity.CENTER);
			// A square text area 3/4 of the cell height, e.g. 90 px in a 120 px cell.
			cell.addView(dayView, new LinearLayout.LayoutParams(cellHeight * 3 / 4, cellHeight * 3 / 4));
		}
		Date date = getItem(position);
		Calendar day = Calendar.getInstance();
		day.setTime(date);
		// Positions 0 to 41 become ids 5000 to 5041.
		cell.setId(position + 5000);
		cell.setTag(date);

		TextView dayView = (TextView) cell.getChildAt(0);
		dayView.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
		int color;
		if (day.get(Calendar.MONTH) != month) {
			color = R.color.common_light_grey;
		} else if (isSameDay(day, today)) {
			color = R.color.app_main_color;
		} else {
			color = R.color.common_black_text_color;
		}
		// The selection overrides the grey, today and black colors.
		if (selectedDate != null && isSameDay(day, selectedDate)) {
			GradientDrawable circle = new GradientDrawable();
			circle.setShape(GradientDrawable.OVAL);
			circle.setColor(activity.getResources().getColor(R.color.app_main_color));
			dayView.setBackgroundDrawable(circle);
			color = R.color.white;
		} else {
			dayView.setBackgroundDrawable(null);
		}
		dayView.setTextColor(activity.getResources().getColor(color));
		return cell;
	}

	private static boolean isSameDay(Calendar a, Calendar b) {
		// Compares year and day of year only, so the time of day is ignored.
		return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
	}
}
