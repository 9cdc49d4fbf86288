/*
 * Forwards a click on HealthMonthRecordActivity to its showPopupWindow, passing along the view
 * that was clicked.
 */
package com.velreNex.activity;

import android.view.View;

class HealthMonthClickListener implements View.OnClickListener {
    final HealthMonthRecordActivity activity;

    HealthMonthClickListener(HealthMonthRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPopupWindow(v);
    }
}
