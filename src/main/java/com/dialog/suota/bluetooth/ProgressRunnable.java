/*
 * Carries one progress value to the OtaCallback when the updater's handler runs it, as posted by
 * reportProgress.
 */
package com.dialog.suota.bluetooth;

class ProgressRunnable implements Runnable {

    final OtaUpdater owner;
    final int progress;

    ProgressRunnable(OtaUpdater spiUpdateUtil, int update) {
        owner = spiUpdateUtil;
        progress = update;
    }

    @Override
    public void run() {
        owner.callback.onProgress(progress);
    }

}
