/*
 * Forwards a click on HealthFileActivity to showPopupWindow, passing the clicked view along.
 */
package com.velreNex.activity;

import android.view.View;

class HealthFileClickListener implements View.OnClickListener {
    final HealthFileActivity activity;

    HealthFileClickListener(HealthFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPopupWindow(v);
    }
}
