/*
 * Turns the date the user picks in a DatePickerDialog into a Calendar and passes it to the
 * callback.
 */
package com.velreNex.util;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class DatePickerListener implements DatePickerDialog.OnDateSetListener {
	final DialogUtils.Callback<Calendar> callback;

	DatePickerListener(DialogUtils.Callback<Calendar> callback) {
		this.callback = callback;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		Calendar c = Calendar.getInstance();
		// monthOfYear is zero-based like Calendar's month; hour, minute and second keep the
		// current time.
		c.set(year, monthOfYear, dayOfMonth);
		callback.onConfirm(c);
	}
}
