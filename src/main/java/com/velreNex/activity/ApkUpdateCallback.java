/*
 * Handles the forced-update download started by ApkUpdateClickListener and holds the signature
 * check that both download callbacks share. Progress goes to the activity's progress dialog as a
 * percentage. On success the file is installed only if its package name matches this app and its
 * signatures equal the installed app's. Otherwise the file is deleted, a toast is shown and
 * enterMainDelayed runs, as on a network failure. Unlike ApkDownloadCallback3, a verified download
 * launches the installer without calling enterMainDelayed.
 */
package com.velreNex.activity;

import android.content.Context;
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

class ApkUpdateCallback extends RequestCallBack<File> {
    final ApkUpdateClickListener outer;

    ApkUpdateCallback(ApkUpdateClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        outer.activity.progressDialog.setMax(100);
        outer.activity.progressDialog
                .setProgress((int) ((current * 100) / total));
        super.onLoading(total, current,
                isUploading);
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        // A rejected file is deleted, so no unverified archive is left at the download path.
        if (!isSignedLikeThisApp(outer.activity, responseInfo.result)) {
            if (responseInfo.result != null) {
                responseInfo.result.delete();
            }
            Toast.makeText(outer.activity, "下载失败", Toast.LENGTH_SHORT)
                    .show();
            outer.activity.enterMainDelayed();
            outer.activity.progressDialog.dismiss();
            return;
        }
        Toast.makeText(outer.activity, "下载成功", Toast.LENGTH_SHORT)
                .show();
        outer.activity.progressDialog.dismiss();
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setDataAndType(Uri.fromFile(responseInfo.result),
                "application/vnd.android.package-archive");
        outer.activity.startActivity(intent);

    }

    /**
     * Shared by the update callbacks. False for a null file, an unparsable archive, a different package name, or no installed
     * package.
     */
    static boolean isSignedLikeThisApp(Context context, File apk) {
        if (apk == null) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();
        // GET_SIGNATURES fills archive.signatures with the archive's signing certificates. A null
        // result means the file could not be parsed as a package.
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || !packageName.equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the two signature arrays element by element and in order, so
            // both the count and every certificate must match.
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Toast.makeText(outer.activity, "下载失败", Toast.LENGTH_SHORT)
                .show();
        outer.activity.enterMainDelayed();
        outer.activity.progressDialog.dismiss();
    }
}
