/*
 * Retries loading collections from the failure layout when a connection exists. It starts
 * loadCollects, hides the failure layout and shows the refresh indicator. Taps while offline do
 * nothing.
 */
package com.velreNex.activity.fragment;

import android.view.View;

import com.velreNex.util.ConnectionDetector;

class MyCollectRefreshClickListener implements View.OnClickListener {
    final MyCollectFragment fragment;

    MyCollectRefreshClickListener(MyCollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (ConnectionDetector.isConnected(fragment.context)) {
            fragment.loadCollects();
            fragment.loadFailLayout.setVisibility(View.GONE);
            fragment.listView.setRefreshing();
            fragment.listView.setRefreshing(true);
        }
    }
}
