/*
 * Answers the bind-success dialog shown by the handler's message 18. Confirm moves on to the
 * monitor screen, and cancel does nothing.
 */
package com.velreNex.activity;

import com.velreNex.util.DialogUtils;

class ConnectLungBindCallback implements DialogUtils.Callback {
    /**
     * Despite its name, this holds the handler, and the activity is reached through its own
     * activity field.
     */
    final ConnectLungEquipmentHandler activity;

    ConnectLungBindCallback(ConnectLungEquipmentHandler handler) {
        this.activity = handler;
    }

    @Override
    public void onConfirm(Object value) {
        // Confirm ends binding, while message 19 may also call goToMonitor.
        this.onBindSuccess((Void) value);
    }

    @Override
    public void onCancel(Object value) {
        this.onBindFailed((Void) value);
    }

    public void onBindSuccess(Void value) {
        this.activity.activity.goToMonitor();
    }

    public void onBindFailed(Void value) {

    }
}
