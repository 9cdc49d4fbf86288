package com.velreNex.activity.fragment;

/**
 * Delayed step for the offline "down" pull. It makes the load-fail layout visible again (0 is View.VISIBLE).
 */
class CopdHealthLogDownDelayRunnable implements Runnable {

    CopdHealthLogDownDelayRunnable(CopdHealthLogRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.loadFailLayout.setVisibility(0);
    }

    final CopdHealthLogRefreshListener listener;
}
