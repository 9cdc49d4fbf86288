/*
 * Key listener for a dialog on MainActivity. When back is pressed down while updateDialog is
 * showing, it dismisses that dialog and finishes the activity.
 */
package com.velreNex.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class MainBackKeyListener implements DialogInterface.OnKeyListener {
    final MainActivity activity;

    MainBackKeyListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is matched, so a single press acts once rather than again on key up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (activity.updateDialog != null && activity.updateDialog.isShowing()) {
                activity.updateDialog.dismiss();
                activity.finish();
            }
        }
        // Returning false leaves the key unconsumed, so the dialog's own key handling still runs.
        return false;
    }
}
