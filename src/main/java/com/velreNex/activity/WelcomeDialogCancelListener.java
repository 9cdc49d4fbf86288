/*
 * Declining the update dialog passed in closes that dialog and calls enterMainDelayed, the same
 * continuation used after the download outcomes.
 */
package com.velreNex.activity;

import android.app.AlertDialog;
import android.view.View;

class WelcomeDialogCancelListener implements View.OnClickListener {
    final WelcomeActivity activity;
    final AlertDialog dialog;

    WelcomeDialogCancelListener(WelcomeActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.enterMainDelayed();
    }
}
