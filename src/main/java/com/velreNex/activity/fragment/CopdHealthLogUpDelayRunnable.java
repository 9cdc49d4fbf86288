package com.velreNex.activity.fragment;

/**
 * Delayed step for the offline "up" pull. It makes the load-fail layout visible (0 is View.VISIBLE).
 */
class CopdHealthLogUpDelayRunnable implements Runnable {

    CopdHealthLogUpDelayRunnable(CopdHealthLogRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.loadFailLayout.setVisibility(0);
    }

    final CopdHealthLogRefreshListener listener;
}
