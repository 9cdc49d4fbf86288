/*
 * Receives progress and the result of the APK download started by UpdateClickListener2, and drives
 * the owning MainActivity's progressDialog. Progress is scaled to 0–100. On success the file is
 * handed to the system installer only if its package name and signatures match the running app;
 * otherwise it is reported the same way as a failed download. Installation goes through an
 * ACTION_VIEW intent with the package-archive MIME type.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.Arrays;

class ApkDownloadCallback2 extends RequestCallBack<File> {
	final UpdateClickListener2 owner;

	ApkDownloadCallback2(UpdateClickListener2 owner) {
		this.owner = owner;
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		owner.activity.progressDialog.setMax(100);
		// The multiplication is done in long before the cast, so large files keep the percentage
		// in range; e.g. current 3,000,000 of total 12,000,000 gives 25.
		int progress = (int) (current * 100 / total);
		owner.activity.progressDialog.setProgress(progress);
		super.onLoading(total, current, isUploading);
	}

	@Override
	public void onSuccess(ResponseInfo<File> responseInfo) {
		if (!isSignedAsInstalledApp(responseInfo.result)) {
			Toast.makeText(owner.activity, "下载失败", Toast.LENGTH_SHORT).show();
			owner.activity.progressDialog.dismiss();
			return;
		}
		Toast.makeText(owner.activity, "下载成功", Toast.LENGTH_SHORT).show();
		owner.activity.progressDialog.dismiss();

		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setDataAndType(Uri.fromFile(responseInfo.result), "application/vnd.android.package-archive");
		owner.activity.startActivity(intent);
	}

	/**
	 * Returns true only when the archive parses and carries at least one signature, and its
	 * package name and signature array both match the installed app. A null file or a
	 * NameNotFoundException yields false.
	 */
	private boolean isSignedAsInstalledApp(File apk) {
		if (apk == null) {
			return false;
		}
		PackageManager pm = owner.activity.getPackageManager();
		try {
			PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			PackageInfo installed = pm.getPackageInfo(owner.activity.getPackageName(), PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null || archive.signatures.length == 0
					|| installed.signatures == null) {
				return false;
			}
			// Arrays.equals compares the signatures element by element in order, so a different
			// signer set or order fails the check.
			return installed.packageName.equals(archive.packageName)
					&& Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		Toast.makeText(owner.activity, "下载失败", Toast.LENGTH_SHORT).show();
		owner.activity.progressDialog.dismiss();
	}
}
