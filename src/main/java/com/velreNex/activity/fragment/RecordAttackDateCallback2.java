/*
 * Takes the Calendar confirmed in a picker dialog and shows it in a text view, formatted by the
 * attack fragment's timeFormat.
 */
package com.velreNex.activity.fragment;

import android.widget.TextView;

import com.velreNex.util.DialogUtils;

import java.util.Calendar;

class RecordAttackDateCallback2 extends DialogUtils.EmptyCallback {
	final RecordAttackFragment_new fragment;
	final TextView dateView;

	RecordAttackDateCallback2(RecordAttackFragment_new fragment, TextView view) {
		this.fragment = fragment;
		this.dateView = view;
	}

	@Override
	public void onConfirm(Object o) {
		// The dialog's value must be a Calendar; anything else throws ClassCastException here.
		setDateText((Calendar) o);
	}

	public void setDateText(Calendar calendar) {
		// The tag keeps the unformatted Calendar next to the displayed text.
		this.dateView.setTag(calendar);
		this.dateView.setText(this.fragment.timeFormat.format(calendar.getTime()));
	}
}
