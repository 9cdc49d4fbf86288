/*
 * Runnable whose only action is to finish HeartRateActivity.
 */
package com.velreNex.activity;

class HeartRateFinishTask implements Runnable {
    final HeartRateActivity activity;

    HeartRateFinishTask(HeartRateActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.finish();
    }
}
