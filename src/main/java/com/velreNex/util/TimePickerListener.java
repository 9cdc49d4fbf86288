package com.velreNex.util;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

class TimePickerListener implements TimePickerDialog.OnTimeSetListener {
	final DialogUtils.Callback<Calendar> callback;

	TimePickerListener(DialogUtils.Callback<Calendar> callback) {
		this.callback = callback;
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, hourOfDay);
		c.set(Calendar.MINUTE, minute);
		callback.onConfirm(c);
	}
}
