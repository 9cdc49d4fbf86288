/*
 * Dialog with a header, a DatePicker and an optional 24-hour TimePicker, seeded from initDateTime.
 * onDateChanged rebuilds selectedTime and selectedDate from the pickers' current values. It runs
 * once at the end of construction and again on each date change. The header's right button is
 * wired to DateTimeHeaderListener, which is given this dialog, and the caller's listener is kept
 * in onDateTimeSetListener.
 */
package com.velreNex.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.velreNex.widget.HeaderView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日期时间选择对话框；右上角确定后通过 DateTimeSelectedListener 返回格式化的文字和毫秒值
 */
public class SelectDateTimeDialog extends Dialog implements DatePicker.OnDateChangedListener {

	public interface DateTimeSelectedListener {
		void onDateSelected(String formatDate, Long selectDate);
	}

	private final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private final DatePicker datePicker;
	private final TimePicker timePicker;
	/** 只选日期 */
	private final boolean dateOnly;
	DateTimeSelectedListener onDateTimeSetListener;
	/** 选中的日期时间文字 */
	String selectedDate;
	/** 选中的日期时间毫秒值 */
	Long selectedTime;

	public SelectDateTimeDialog(Context context, String initDateTime, DateTimeSelectedListener listener, boolean dateOnly) {
		super(context);
		this.onDateTimeSetListener = listener;
		this.dateOnly = dateOnly;
		Calendar calendar = Calendar.getInstance();
		// Tries the full date-time pattern first; the date-only pattern is tried only when
		// dateOnly is set, and if both fail the calendar keeps the current time.
		try {
			calendar.setTime(dateTimeFormat.parse(initDateTime));
		} catch (ParseException e) {
			try {
				if (dateOnly) {
					calendar.setTime(dateFormat.parse(initDateTime));
				}
			} catch (ParseException ignored) {
				// 无法解析时使用当前时间
			}
		}
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		HeaderView headerView = new HeaderView(context);
		headerView.setRightButtonText(android.R.string.ok);
		headerView.setOnHeaderClickListener(new DateTimeHeaderListener(this));
		content.addView(headerView);
		datePicker = new DatePicker(context);
		// Calendar and DatePicker both count months from 0, so the month passes through unchanged.
		datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH), this);
		content.addView(datePicker);
		timePicker = new TimePicker(context);
		timePicker.setIs24HourView(true);
		timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
		timePicker.setMinute(calendar.get(Calendar.MINUTE));
		// In date-only mode the time picker still exists but is hidden, and onDateChanged does not
		// read it.
		timePicker.setVisibility(dateOnly ? View.GONE : View.VISIBLE);
		content.addView(timePicker);
		setContentView(content);
		// Computes the initial selection, so a confirm without any change still has values.
		onDateChanged(datePicker, 0, 0, 0);
	}

	/**
	 * 从选择器读取当前日期时间，更新 selectedDate 和 selectedTime（参数不使用）
	 */
	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		Calendar calendar = Calendar.getInstance();
		// Date-only results use midnight, and seconds are always 0.
		calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
				dateOnly ? 0 : timePicker.getHour(), dateOnly ? 0 : timePicker.getMinute(), 0);
		selectedTime = calendar.getTimeInMillis();
		// The text follows the input patterns: date-only gives yyyy-MM-dd, otherwise the full
		// date-time pattern.
		selectedDate = (dateOnly ? dateFormat : dateTimeFormat).format(calendar.getTime());
	}
}
