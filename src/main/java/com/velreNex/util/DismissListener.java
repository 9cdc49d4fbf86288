/*
 * Hides the soft keyboard when an edit dialog is closed.
 */
package com.velreNex.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

/**
 * 编辑对话框关闭时收起软键盘
 */
class DismissListener implements DialogInterface.OnDismissListener {
	final Context context;

	DismissListener(Context context) {
		this.context = context;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The cast needs the context to be an Activity; any other context throws
		// ClassCastException here.
		imm.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
	}
}
