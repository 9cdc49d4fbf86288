package com.velreNex.activity.fragment;

import android.view.View;

/**
 * Delayed step for the offline "down" pull. It makes the load-fail layout visible again.
 */
class CopdHealthLogDownDelayRunnable implements Runnable {

    CopdHealthLogDownDelayRunnable(CopdHealthLogRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.loadFailLayout.setVisibility(View.VISIBLE);
    }

    final CopdHealthLogRefreshListener listener;
}
