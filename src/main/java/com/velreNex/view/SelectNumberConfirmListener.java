/*
 * Positive-button handler that forwards the dialog, the button id and the NumberPicker's current
 * value to a NumberSelectListener.
 */
package com.velreNex.view;

import android.content.DialogInterface;
import android.widget.NumberPicker;

/**
 * 确定后把选中的数字交给 NumberSelectListener
 */
class SelectNumberConfirmListener implements DialogInterface.OnClickListener {

	final SelectNumberDialog.NumberSelectListener listener;
	final NumberPicker picker;

	SelectNumberConfirmListener(SelectNumberDialog.NumberSelectListener listener, NumberPicker picker) {
		this.listener = listener;
		this.picker = picker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The value is read at click time, so it is the wheel's final position.
		listener.onNumberSelected(dialog, which, picker.getValue());
	}
}
