/*
 * Click handler for dialog buttons. ok_btn calls onConfirm(null) and any other view calls
 * onCancel(null), both with the dialog still showing. The dialog is then dismissed.
 */
package com.velreNex.util;

import android.app.AlertDialog;
import android.view.View;

import com.velreNex.R;

/**
 * 确定/取消按钮：回调 onConfirm 或 onCancel 后关闭对话框（回调里还能看到对话框在显示）
 */
class AlertClickListener implements View.OnClickListener {
	final DialogUtils.Callback<Void> callback;
	final AlertDialog dialog;

	AlertClickListener(DialogUtils.Callback<Void> callback, AlertDialog dialog) {
		this.callback = callback;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (callback != null) { // 只有确定按钮的提示框可以不传回调
			// Any button other than ok_btn counts as cancel.
			if (v.getId() == R.id.ok_btn) {
				callback.onConfirm(null);
			} else {
				callback.onCancel(null);
			}
		}
		dialog.dismiss();
	}
}
