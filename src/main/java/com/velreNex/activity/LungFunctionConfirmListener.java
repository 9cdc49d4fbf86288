/*
 * Retry handler for LungFucationActivity's load-fail view. With a connection it requests the lung
 * test again, shows the refresh indicator and hides the failure view; without one the failure view
 * stays visible.
 */
package com.velreNex.activity;

import com.velreNex.util.ConnectionDetector;
import com.velreNex.view.LoadFailView;

class LungFunctionConfirmListener implements LoadFailView.OnRetryListener {
    final LungFucationActivity activity;

    LungFunctionConfirmListener(LungFucationActivity activity) {
        this.activity = activity;
    }

    public void onRetry() {
        if (ConnectionDetector.isConnected(activity)) {
            activity.requestLungTest();
            activity.refreshView.setRefreshing();
            activity.stateView.setLoadFailVisible(false);
        } else {
            activity.stateView.setLoadFailVisible(true);
        }
    }
}
