/*
 * Handles the OK and Cancel buttons of an edit dialog, closing it and passing the typed text to
 * the callback.
 */
package com.velreNex.util;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.velreNex.R;

/**
 * 编辑对话框的确定/取消：关闭对话框后把输入的文字交给回调
 */
class EditDialogListener implements View.OnClickListener {
	final DialogUtils.Callback<String> callback;
	final EditText editText;
	final AlertDialog dialog;

	EditDialogListener(DialogUtils.Callback<String> callback, EditText editText, AlertDialog dialog) {
		this.callback = callback;
		this.editText = editText;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The text is read before dismissing, and Cancel gets it too, so the caller can still see
		// what was typed.
		String text = editText.getText().toString();
		dialog.dismiss();
		if (v.getId() == R.id.ok_btn) {
			callback.onConfirm(text);
		} else {
			callback.onCancel(text);
		}
	}
}
