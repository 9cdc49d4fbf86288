/*
 * Turns the end of the lung scan countdown into timeout message 1 on the activity's handler. Ticks
 * are ignored.
 */
package com.velreNex.activity;

import com.velreNex.step.CountdownTimer;

class ConnectLungScanCallback implements CountdownTimer.CountdownListener {
    final ConnectLungEquipmentActivity activity;

    ConnectLungScanCallback(ConnectLungEquipmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        this.activity.handler.sendEmptyMessage(1);
    }

    @Override
    public void onTick(long millis) {
    }
}
