/*
 * Button listener that dismisses the dialog given at construction and then sends the activity on
 * to login via goToLogin.
 */
package com.velreNex.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * 关闭弹框后进入登录界面
 */
class LoginDialogDismissListener implements View.OnClickListener {
	final ChooseLoginActivity activity;
	final AlertDialog dialog;

	LoginDialogDismissListener(ChooseLoginActivity chooseLoginActivity,
			AlertDialog dialog) {
		this.activity = chooseLoginActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.goToLogin();
	}
}
