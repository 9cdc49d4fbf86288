/*
 * AlertDialog wrapping a NumberPicker that runs from 0 to 10^digits-1. The confirm button forwards
 * the chosen value through NumberPickerConfirmListener, and cancel only closes the dialog.
 */
package com.velreNex.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.NumberPicker;

import com.velreNex.R;

/**
 * 数值选择对话框，确定后把选中的数值交给 ValuePickListener
 */
public class NumberPickerDialog extends AlertDialog {

	public interface ValuePickListener {
		void onValueSelected(int value);
	}

	/**
	 * @param title  标题
	 * @param value  初始数值
	 * @param digits 数值的位数，决定可选的最大值
	 */
	public NumberPickerDialog(Context context, int title, final ValuePickListener listener, int value, int digits) {
		super(context);
		setTitle(title);
		final NumberPicker picker = new NumberPicker(context);
		picker.setMinValue(0);
		// digits 2 gives 0..99 and digits 0 gives only 0; from 10 digits up, the int cast
		// saturates at Integer.MAX_VALUE.
		picker.setMaxValue((int) Math.pow(10, digits) - 1);
		picker.setValue(value);
		setView(picker);
		setButton(BUTTON_POSITIVE, context.getString(R.string.ok),
				new NumberPickerConfirmListener(listener, picker));
		// A null listener still closes the dialog, because AlertDialog buttons dismiss it after
		// any click.
		setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel), (OnClickListener) null);
	}
}
