/*
 * Posted three seconds after an offline pull-down on the published list, this runnable makes
 * loadFailLayout visible.
 */
package com.velreNex.activity.fragment;

import android.view.View;

class ShowEmptyViewAfterDownRunnable implements Runnable {
    final MyPublishedRefreshListener outer;

    ShowEmptyViewAfterDownRunnable(MyPublishedRefreshListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.fragment.loadFailLayout.setVisibility(View.VISIBLE);
    }
}
