/*
 * Answers a confirmation dialog for ConnectLungEquipmentActivity by calling requestUnbind when the
 * user confirms.
 */
package com.velreNex.activity;

import com.velreNex.util.DialogUtils;

class ConnectLungDoneCallback implements DialogUtils.Callback {
    final ConnectLungEquipmentActivity activity;

    ConnectLungDoneCallback(ConnectLungEquipmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(Object value) {
        // Only confirm calls requestUnbind; cancel does nothing.
        this.onConnectSuccess((Void) value);
    }

    @Override
    public void onCancel(Object value) {
        this.onConnectFailed((Void) value);
    }

    public void onConnectSuccess(Void value) {
        this.activity.requestUnbind();
    }

    public void onConnectFailed(Void value) {

    }
}
