/*
 * Forwards a click on HealthWeekRecordActivity to its showPopupWindow, passing along the view that
 * was clicked.
 */
package com.velreNex.activity;

import android.view.View;

class HealthWeekClickListener implements View.OnClickListener {
    final HealthWeekRecordActivity activity;

    HealthWeekClickListener(HealthWeekRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPopupWindow(v);
    }
}
