/*
 * Runnable that makes the fragment's load-failure layout visible. MyCollectPullListener posts it
 * after an offline pull-up.
 */
package com.velreNex.activity.fragment;

import android.view.View;

class MyCollectLoadShowRunnable implements Runnable {
    final MyCollectPullListener outer;

    MyCollectLoadShowRunnable(MyCollectPullListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.fragment.loadFailLayout.setVisibility(View.VISIBLE);
    }
}
