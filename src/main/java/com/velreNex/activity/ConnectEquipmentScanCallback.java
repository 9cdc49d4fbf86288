/*
 * Turns the end of the scan countdown into message 1 on the activity's handler, where the timeout
 * is handled. Ticks are ignored.
 */
package com.velreNex.activity;

import com.velreNex.step.CountdownTimer;

class ConnectEquipmentScanCallback implements CountdownTimer.CountdownListener {
    final ConnectEquipmentActivity activity;

    ConnectEquipmentScanCallback(ConnectEquipmentActivity activity) {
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
