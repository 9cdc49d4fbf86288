/*
 * Touch listener for HealthMonthRecordActivity that never consumes the event; returning false lets
 * the touched view handle it as usual.
 */
package com.velreNex.activity;

import android.view.MotionEvent;
import android.view.View;

class HealthMonthTouchListener implements View.OnTouchListener {
    final HealthMonthRecordActivity activity;

    HealthMonthTouchListener(HealthMonthRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
