/*
 * Update-button handler for MainActivity. It closes the update dialog, shows a horizontal progress
 * dialog that ignores back presses, and downloads updateUrl to feedoctor.apk at the root of
 * external storage. The HttpUtils instance is kept on the activity, and ApkDownloadCallback2
 * reports progress and installs the result.
 */
package com.velreNex.activity;

import android.app.ProgressDialog;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;

import java.io.File;

class UpdateClickListener2 implements View.OnClickListener {
	final MainActivity activity;

	UpdateClickListener2(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.updateDialog.dismiss();
		// 显示下载对话框
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// 不允许是user用户手动取消对话框
		activity.progressDialog.setOnKeyListener(new DownloadCancelKeyListener(this));
		activity.progressDialog.show();
		
		File sdDir = Environment.getExternalStorageDirectory();// 获取根目录
		File file = new File(sdDir, "feedoctor.apk");
		boolean isExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);// 判断sd卡是否存在
		// Without mounted external storage no download starts; the progress dialog closes and a
		// failure toast is shown.
		if (isExist) {
			// 下载apk
			HttpUtils httpUtils = new HttpUtils();
			activity.httpUtils = httpUtils;
			httpUtils.download(activity.updateUrl, file.getAbsolutePath(), new ApkDownloadCallback2(this));
		} else {
			activity.progressDialog.dismiss();
			Toast.makeText(activity, "更新失败，无法获取sdcard", Toast.LENGTH_SHORT).show();
		}
	}
}
