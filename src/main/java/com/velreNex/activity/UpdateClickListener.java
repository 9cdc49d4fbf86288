/*
 * Starts the forced update when its button is tapped. It replaces the update dialog with a
 * non-cancelable horizontal progress dialog and checks that external storage is mounted. It then
 * downloads from activity.account into feedoctor.apk there through HttpUtils, and
 * UpdateDownloadCallback handles progress and the result.
 */
package com.velreNex.activity;

import android.app.ProgressDialog;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;

import java.io.File;

/**
 * 强制更新按钮点击
 */
class UpdateClickListener implements android.view.View.OnClickListener {
	final ChooseLoginActivity activity;

	UpdateClickListener(ChooseLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.mustUpdateDialog.dismiss();
		// progressDialog is kept on the activity because UpdateDownloadCallback and
		// UpdateProgressKeyListener reach it through owner.activity.
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setCancelable(false);//点击对话框以外的地方，不会消失
		activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		//屏蔽回退键
		activity.progressDialog.setOnKeyListener(new UpdateProgressKeyListener(this));

		activity.progressDialog.show();

		//使用utils下载最新的apk
		File file = new File(Environment.getExternalStorageDirectory(), "feedoctor.apk");
		//判断sdcard是否准备好
		if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			Toast.makeText(activity, "更新失败，无法获取sdcard", Toast.LENGTH_SHORT).show();
			activity.progressDialog.dismiss();
			activity.goToLogin();
			return ;
		}

		HttpUtils utils = new HttpUtils();
		//下载最新的安装包
		utils.download(activity.account, file.getAbsolutePath(), new UpdateDownloadCallback(this));
	}
}
