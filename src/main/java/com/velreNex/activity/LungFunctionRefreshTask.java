/*
 * Runnable that puts LungFucationActivity's pull-to-refresh view into the refreshing state through
 * both setRefreshing overloads.
 */
package com.velreNex.activity;

class LungFunctionRefreshTask implements Runnable {
    final LungFucationActivity activity;

    LungFunctionRefreshTask(LungFucationActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.refreshView.setRefreshing(true);
        activity.refreshView.setRefreshing();
    }
}
