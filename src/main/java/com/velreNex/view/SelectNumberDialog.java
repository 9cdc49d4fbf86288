/*
 * AlertDialog holding a NumberPicker from 0 to MAX_NUMBER, assembled by the nested Builder; the
 * dialog constructor is package-private, so callers go through Builder.create. The Builder
 * collects the title, starting number, button texts and listener. create wires the positive button
 * through SelectNumberConfirmListener.
 */
package com.velreNex.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.NumberPicker;

/**
 * 数字选择对话框（小时数、喷数等），由 Builder 创建
 */
public class SelectNumberDialog extends AlertDialog {

	/** 可选的最大数字 */
	private static final int MAX_NUMBER = 99;

	public static abstract class NumberSelectListener {
		public abstract void onNumberSelected(DialogInterface dialog, int which, int number);
	}

	SelectNumberDialog(Context context) {
		super(context);
	}

	public static class Builder {
		private final Context context;
		private CharSequence title;
		private int number;
		private String positiveText;
		private String negativeText;
		private NumberSelectListener listener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setTitle(int resId) {
			this.title = context.getString(resId);
			return this;
		}

		public Builder setSelectedNumber(int number) {
			this.number = number;
			return this;
		}

		public Builder setPositiveButton(String text, NumberSelectListener listener) {
			this.positiveText = text;
			this.listener = listener;
			return this;
		}

		public Builder setNegativeButton(String text) {
			this.negativeText = text;
			return this;
		}

		public SelectNumberDialog create() {
			// Each create call builds a new dialog and picker from the Builder's current state.
			SelectNumberDialog dialog = new SelectNumberDialog(context);
			final NumberPicker picker = new NumberPicker(context);
			picker.setMinValue(0);
			picker.setMaxValue(MAX_NUMBER);
			// The starting number is clamped: 150 shows 99 and -3 shows 0.
			picker.setValue(Math.min(Math.max(number, 0), MAX_NUMBER));
			dialog.setTitle(title);
			dialog.setView(picker);
			dialog.setButton(BUTTON_POSITIVE, positiveText,
					new SelectNumberConfirmListener(listener, picker));
			// The negative button has no listener, so clicking it only dismisses the dialog.
			dialog.setButton(BUTTON_NEGATIVE, negativeText, (OnClickListener) null);
			return dialog;
		}
	}
}
