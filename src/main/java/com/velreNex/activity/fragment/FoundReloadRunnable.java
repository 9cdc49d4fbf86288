/*
 * Runnable that reruns CircleFoundFragment's loadData as is, leaving index, pullType and the
 * loading flag unchanged.
 */
package com.velreNex.activity.fragment;

class FoundReloadRunnable implements Runnable {

    final CircleFoundFragment fragment;

    FoundReloadRunnable(CircleFoundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadData();
    }

}
