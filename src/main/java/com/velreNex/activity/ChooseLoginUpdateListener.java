/*
 * Starts the app update after the user accepts the prompt: the prompt is dismissed, a
 * non-cancelable horizontal progress dialog is stored on the activity and shown, and the APK is
 * downloaded from the address in activity.account to external storage, with ApkDownloadCallback
 * handling the transfer. Without mounted storage it dismisses the progress dialog, shows a failure
 * toast and goes on to login.
 */
package com.velreNex.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;

import java.io.File;

class ChooseLoginUpdateListener implements View.OnClickListener {

	final ChooseLoginActivity activity;
	final AlertDialog dialog;
	
	ChooseLoginUpdateListener(ChooseLoginActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setCancelable(false);
		activity.progressDialog
				.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// Back presses are swallowed by this key listener while the progress dialog is showing.
		activity.progressDialog.setOnKeyListener(new ChooseLoginKeyListener(this));
		activity.progressDialog.show();
		File sdDir = null; // 目录
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
		sdDir = Environment.getExternalStorageDirectory();
		File file = new File(sdDir, "feedoctor.apk");
		if (sdCardExist) {
			HttpUtils httpUtils = new HttpUtils();
			httpUtils.download(activity.account, 
					file.getAbsolutePath(), new ApkDownloadCallback(this));
		} else {
			activity.progressDialog.dismiss();
			Toast.makeText(activity, "更新失败，无法获取sdcard", Toast.LENGTH_SHORT).show();
			activity.goToLogin();
		}
	}

}
