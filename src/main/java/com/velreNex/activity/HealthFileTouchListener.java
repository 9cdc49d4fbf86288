/*
 * Touch listener for HealthFileActivity that never consumes the event; returning false lets the
 * touched view handle it as usual.
 */
package com.velreNex.activity;

import android.view.MotionEvent;
import android.view.View;

class HealthFileTouchListener implements View.OnTouchListener {
    final HealthFileActivity activity;

    HealthFileTouchListener(HealthFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        return false;
    }
}
