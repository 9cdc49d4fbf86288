/*
 * Runnable that makes the fragment's load-failure layout visible. It is posted after a pull-down
 * fails for lack of a connection.
 */
package com.velreNex.activity.fragment;

import android.view.View;

class MyCollectShowRunnable implements Runnable {
    final MyCollectPullListener outer;

    MyCollectShowRunnable(MyCollectPullListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.fragment.loadFailLayout.setVisibility(View.VISIBLE);
    }
}
