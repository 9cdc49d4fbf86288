/*
 * Reports an optional-update APK download into WelcomeActivity's progress dialog and then installs
 * or discards the file. A finished download must still pass ApkUpdateCallback.isSignedLikeThisApp.
 * A file that fails the check is deleted, and the screen moves on as it does after a network
 * failure. Every outcome dismisses the progress dialog and calls enterMainDelayed, so the welcome
 * screen continues whether or not the user installs.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

class ApkDownloadCallback3 extends RequestCallBack<File> {
    final ApkDownloadClickListener outer;

    ApkDownloadCallback3(ApkDownloadClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        // Shows progress as a percentage. Multiplying before dividing keeps the integer result
        // from flooring early: 3,000,000 of 12,000,000 bytes gives 3,000,000*100/12,000,000 = 25.
        outer.activity.progressDialog.setMax(100);
        outer.activity.progressDialog
                .setProgress((int) ((current * 100) / total));
        super.onLoading(total, current,
                isUploading);
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        // Rejects a null, unparsable, foreign-package or differently signed file before anything
        // is offered for installation.
        if (!ApkUpdateCallback.isSignedLikeThisApp(outer.activity, responseInfo.result)) {
            if (responseInfo.result != null) {
                responseInfo.result.delete();
            }
            Toast.makeText(outer.activity, "下载失败", Toast.LENGTH_SHORT)
                    .show();
            outer.activity.enterMainDelayed();
            outer.activity.progressDialog.dismiss();
            return;
        }
        Toast.makeText(this.outer.activity, "下载成功", Toast.LENGTH_SHORT)
                .show();
        outer.activity.progressDialog.dismiss();
        outer.activity.enterMainDelayed();

        // Hands the verified file to the system package installer through a VIEW intent with the
        // APK MIME type.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setDataAndType(Uri.fromFile(responseInfo.result),
                "application/vnd.android.package-archive");
        outer.activity.startActivity(intent);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Toast.makeText(outer.activity, "下载失败", Toast.LENGTH_SHORT)
                .show();
        outer.activity.enterMainDelayed();
        outer.activity.progressDialog.dismiss();
    }
}
