/*
 * Posted to the updater's handler so that the failure message reaches the OtaCallback on that
 * handler's thread.
 */
package com.dialog.suota.bluetooth;

class FailedRunnable implements Runnable {

    final OtaUpdater owner;
    final String message;

    FailedRunnable(OtaUpdater spiUpdateUtil, String message) {
        owner = spiUpdateUtil;
        this.message = message;
    }

    @Override
    public void run() {
        owner.callback.onFailed(message);
    }

}
