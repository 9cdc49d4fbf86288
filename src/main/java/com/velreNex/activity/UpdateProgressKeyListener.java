/*
 * Blocks the back key on the update progress dialog. A back key-down while the dialog is showing
 * is consumed by returning true, and every other key falls through with false.
 */
package com.velreNex.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 进度条监听回退键
 */
class UpdateProgressKeyListener implements android.content.DialogInterface.OnKeyListener {
	final UpdateClickListener owner;

	UpdateProgressKeyListener(UpdateClickListener owner) {
		this.owner = owner;
	}

	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
				&& owner.activity.progressDialog != null && owner.activity.progressDialog.isShowing()) {
			return true;
		}
		else {
			return false;
		}
	}
}
