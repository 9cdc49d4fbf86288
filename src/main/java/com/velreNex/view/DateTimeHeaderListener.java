/*
 * Handles the SelectDateTimeDialog header. The left button dismisses without reporting. The right
 * button calls onDateChanged with null and zeros, passes selectedDate and selectedTime to
 * onDateTimeSetListener when one is set, then dismisses.
 */
package com.velreNex.view;

import android.view.View;

import com.velreNex.widget.HeaderView;

class DateTimeHeaderListener extends HeaderView.HeaderClickListener {

	final SelectDateTimeDialog dialog;

	DateTimeHeaderListener(SelectDateTimeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onLeftClick(View view) {
		dialog.dismiss();
	}

	@Override
	public void onRightClick(View view) {
		dialog.onDateChanged(null, 0, 0, 0);

		if (dialog.onDateTimeSetListener != null) {
			dialog.onDateTimeSetListener.onDateSelected(dialog.selectedDate, dialog.selectedTime);
		}
		dialog.dismiss();
	}
}
