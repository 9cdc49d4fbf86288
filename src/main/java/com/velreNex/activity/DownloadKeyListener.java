/*
 * Holds the optional-download progress dialog open against the back key. It returns true,
 * consuming the event, only for a back key press while activity.progressDialog exists and is
 * showing. All other keys return false and keep their default handling.
 */
package com.velreNex.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DownloadKeyListener implements DialogInterface.OnKeyListener {
    final ApkDownloadClickListener outer;

    DownloadKeyListener(ApkDownloadClickListener outer) {
        this.outer = outer;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_DOWN &&
                outer.activity.progressDialog != null && outer.activity.progressDialog.isShowing();
    }
}
