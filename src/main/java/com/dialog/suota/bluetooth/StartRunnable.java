/*
 * Posted by startUpgrade, so the callback's onStart receives its fixed message on the handler's
 * thread.
 */
package com.dialog.suota.bluetooth;

class StartRunnable implements Runnable {

    final OtaUpdater owner;

    StartRunnable(OtaUpdater spiUpdateUtil) {
        owner = spiUpdateUtil;
    }

    @Override
    public void run() {
        owner.callback.onStart("开始升级");
    }
}
