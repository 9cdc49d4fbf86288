/*
 * Starts the forced-update download from the must-update dialog. It dismisses mustUpdateDialog and
 * installs a fresh horizontal progress dialog on the activity for ApkUpdateCallback to drive. It
 * then downloads updateUrl to feedoctor.apk at the external storage root. When storage isn't
 * mounted, the user is told so and enterMainDelayed runs instead.
 */
package com.velreNex.activity;

import android.app.ProgressDialog;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;

import java.io.File;

class ApkUpdateClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    ApkUpdateClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mustUpdateDialog.dismiss();
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // UpdateKeyListener consumes back presses so this dialog stays up while the download runs.
        activity.progressDialog.setOnKeyListener(new UpdateKeyListener(this));
        activity.progressDialog.show();

        File sdcardFile = Environment.getExternalStorageDirectory();
        File apkFile = new File(sdcardFile, "feedoctor.apk");
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            HttpUtils httpUtils = new HttpUtils();
            httpUtils.download(activity.updateUrl,
                    apkFile.getAbsolutePath(),
                    new ApkUpdateCallback(this));
        } else {
            activity.progressDialog.dismiss();
            Toast.makeText(activity, "更新失败，无法获取sdcard", Toast.LENGTH_SHORT)
                    .show();
            activity.enterMainDelayed();
        }
    }
}
