/*
 * Single-choice click handler that records the chosen index in a static activity field, shows that
 * option's text and closes the dialog.
 */
package com.velreNex.view;

import android.content.DialogInterface;
import android.widget.TextView;

import com.velreNex.activity.BindMonitorQuipMentActivity;

/**
 * 选中项写回 BindMonitorQuipMentActivity.selectedIndex 并显示在 textView，然后关闭对话框
 */
class OptionPickerChoiceListener implements DialogInterface.OnClickListener {

	final String[] options;
	final TextView textView;

	OptionPickerChoiceListener(String[] options, TextView textView) {
		this.options = options;
		this.textView = textView;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Static field, so the choice is shared state that any reader of the activity class sees,
		// not something tied to this dialog.
		BindMonitorQuipMentActivity.selectedIndex = which;
		textView.setText(options[which]);
		// Dismissed here because the list has no confirm button; tapping an item is the
		// confirmation.
		dialog.dismiss();
	}
}
