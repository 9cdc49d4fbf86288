/*
 * Positive-button handler that passes the NumberPicker's value to a ValuePickListener.
 */
package com.velreNex.view;

import android.content.DialogInterface;
import android.widget.NumberPicker;

/**
 * 确定后把选中的数值交给 ValuePickListener
 */
class NumberPickerConfirmListener implements DialogInterface.OnClickListener {

	final NumberPickerDialog.ValuePickListener listener;
	final NumberPicker picker;

	NumberPickerConfirmListener(NumberPickerDialog.ValuePickListener listener, NumberPicker picker) {
		this.listener = listener;
		this.picker = picker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The value is read when the button is pressed, so it reflects the wheel's final position;
		// which is ignored.
		listener.onValueSelected(picker.getValue());
	}
}
