/*
 * Single-choice list of the upload_noti_items strings, built once in the constructor with
 * selectedIndex pre-checked. show can be called repeatedly on the same dialog.
 */
package com.velreNex.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.TextView;

import com.velreNex.R;

/**
 * 上传提醒方式的单选对话框：选中项写回 BindMonitorQuipMentActivity.selectedIndex 并显示在 textView
 */
public class OptionPickerDialog {

	private final AlertDialog dialog;

	public OptionPickerDialog(Context context, int selectedIndex, final TextView textView) {
		final String[] options = context.getResources().getStringArray(R.array.upload_noti_items);
		// which in the listener indexes this same options array, so the displayed label and the
		// stored index stay aligned.
		dialog = new AlertDialog.Builder(context)
				.setSingleChoiceItems(options, selectedIndex, new OptionPickerChoiceListener(options, textView)).create();
	}

	public void show() {
		dialog.show();
	}
}
