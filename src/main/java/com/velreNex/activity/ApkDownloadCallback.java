/*
 * Tracks an update package download started through ChooseLoginUpdateListener and drives the
 * activity's progress dialog. The finished file is first passed to
 * ApkUpdateCallback.isSignedLikeThisApp. Only if that accepts it does the package installer
 * launch. A rejected file or a failed download returns the user to login.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/**
 * HttpUtils下载apk的回调
 */
class ApkDownloadCallback extends RequestCallBack<File> {

	final ChooseLoginUpdateListener owner;

	ApkDownloadCallback(ChooseLoginUpdateListener owner) {
		this.owner = owner;

	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		//显示下载的进度
		owner.activity.progressDialog.setMax(100);
		// Progress is scaled against setMax(100), and the multiply happens in long before the
		// cast. For example, 2500000 of 5000000 bytes gives 100 * 2500000 / 5000000 = 50.
		owner.activity.progressDialog.setProgress((int) (100 * current / total));
		super.onLoading(total, current, isUploading);
	}

	@Override
	public void onSuccess(ResponseInfo<File> resp) {
		if (!ApkUpdateCallback.isSignedLikeThisApp(owner.activity, resp.result)) {
			Toast.makeText(owner.activity, "下载失败", Toast.LENGTH_SHORT).show();
			owner.activity.goToLogin();
			owner.activity.progressDialog.dismiss();
			return;
		}
		Toast.makeText(owner.activity, "下载成功", Toast.LENGTH_SHORT).show();
		owner.activity.progressDialog.dismiss();

		//安装最新apk的意图
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setDataAndType(Uri.fromFile(resp.result),
				"application/vnd.android.package-archive");
		owner.activity.startActivity(intent);

	}

	@Override
	public void onFailure(HttpException error, String msg) {
		Toast.makeText(owner.activity, "下载失败", Toast.LENGTH_SHORT).show();
		//取消强制更新
		owner.activity.goToLogin();
		owner.activity.progressDialog.dismiss();

	}

}
