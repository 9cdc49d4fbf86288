/*
 * Lets the back key close the app from the must-update dialog. A back press while mustUpdateDialog
 * is showing dismisses the dialog and finishes WelcomeActivity.
 */
package com.velreNex.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class WelcomeBackKeyListener implements DialogInterface.OnKeyListener {
    final WelcomeActivity activity;

    WelcomeBackKeyListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (activity.mustUpdateDialog != null && activity.mustUpdateDialog.isShowing()) {
                activity.mustUpdateDialog.dismiss();
                activity.finish();
            }
        }
        // Returns false even after finishing, so the dialog's default key handling still runs.
        return false;
    }
}
