/*
 * Touch listener for HealthWeekRecordActivity that never consumes the event; returning false lets
 * the touched view handle it as usual.
 */
package com.velreNex.activity;

import android.view.MotionEvent;
import android.view.View;

class HealthWeekTouchListener implements View.OnTouchListener {
    final HealthWeekRecordActivity activity;

    HealthWeekTouchListener(HealthWeekRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
