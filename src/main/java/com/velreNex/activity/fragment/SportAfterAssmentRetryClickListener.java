/*
 * Retry button for the assessment screen. When a connection exists it requests data, hides the
 * failure layout and shows the scroll view refreshing. Offline, the click does nothing.
 */
package com.velreNex.activity.fragment;

import android.view.View;

import com.velreNex.util.ConnectionDetector;

class SportAfterAssmentRetryClickListener implements View.OnClickListener {

    final SportAfterAssmentFragment fragment;

    SportAfterAssmentRetryClickListener(SportAfterAssmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (ConnectionDetector.isConnected(fragment.context)) {
            fragment.requestData();
            fragment.loadFailLayout.setVisibility(View.GONE);
            fragment.scrollView.setRefreshing();
            fragment.scrollView.setRefreshing(true);
        }
    }

}
