package com.velreNex.activity.fragment;

import android.view.View;

/**
 * Delayed step for the offline "up" pull. It makes the load-fail layout visible.
 */
class CopdHealthLogUpDelayRunnable implements Runnable {

    CopdHealthLogUpDelayRunnable(CopdHealthLogRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.loadFailLayout.setVisibility(View.VISIBLE);
    }

    final CopdHealthLogRefreshListener listener;
}
