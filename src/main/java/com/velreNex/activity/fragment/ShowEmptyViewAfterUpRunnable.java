/*
 * Posted three seconds after an offline pull-up on the published list, this runnable likewise
 * makes loadFailLayout visible.
 */
package com.velreNex.activity.fragment;

import android.view.View;

class ShowEmptyViewAfterUpRunnable implements Runnable {
    final MyPublishedRefreshListener outer;

    ShowEmptyViewAfterUpRunnable(MyPublishedRefreshListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.fragment.loadFailLayout.setVisibility(View.VISIBLE);
    }
}
