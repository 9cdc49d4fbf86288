/*
 * Starts the optional update download when the user accepts the dialog passed in. It replaces
 * activity.progressDialog with a horizontal progress dialog, which ApkDownloadCallback3 then
 * updates and dismisses, and downloads updateUrl to feedoctor.apk at the external storage root.
 * Without mounted storage it dismisses that dialog, shows a toast and calls enterMainDelayed
 * instead.
 */
package com.velreNex.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;

import java.io.File;

class ApkDownloadClickListener implements View.OnClickListener {
    final WelcomeActivity activity;
    final AlertDialog dialog;

    ApkDownloadClickListener(WelcomeActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // DownloadKeyListener consumes back presses so the dialog stays up while the download
        // runs.
        activity.progressDialog.setOnKeyListener(new DownloadKeyListener(this));
        activity.progressDialog.show();

        File sdcardFile = Environment.getExternalStorageDirectory();
        // This is the same fixed path that ApkUpdateClickListener downloads to.
        File apkFile = new File(sdcardFile, "feedoctor.apk");
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            HttpUtils httpUtils = new HttpUtils();

            // Caps this HttpUtils instance's request pool at three threads.
            httpUtils.configRequestThreadPoolSize(3);
            httpUtils.download(activity.updateUrl,
                    apkFile.getAbsolutePath(), new ApkDownloadCallback3(this));
        } else {
            activity.progressDialog.dismiss();
            Toast.makeText(activity, "更新失败，无法获取sdcard", Toast.LENGTH_SHORT)
                    .show();
            activity.enterMainDelayed();
        }
    }
}
