/*
 * Key listener for the forced-update dialog. Pressing back while it is showing dismisses it and
 * closes the activity without going to login. It returns false in every case, so the dialog's own
 * key handling still runs.
 */
package com.velreNex.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 监听回退键
 */
class LoginBackKeyListener implements android.content.DialogInterface.OnKeyListener {
	final ChooseLoginActivity activity;

	LoginBackKeyListener(ChooseLoginActivity chooseLoginActivity) {
		this.activity = chooseLoginActivity;
	}

	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
				&& activity.mustUpdateDialog != null && activity.mustUpdateDialog.isShowing()) {
			//不进入登录界面，直接关闭
			activity.mustUpdateDialog.dismiss();
			activity.finish();
		}
		return false;
	}
}
