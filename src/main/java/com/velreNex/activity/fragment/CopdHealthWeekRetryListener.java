package com.velreNex.activity.fragment;

import android.view.View;

import com.velreNex.util.ConnectionDetector;

/**
 * Retry button for the week view. When connected, it issues both requests, clears both load flags,
 * hides the failure layout and puts the scroll view into its refreshing state.
 */
class CopdHealthWeekRetryListener implements View.OnClickListener {

    CopdHealthWeekRetryListener(CopdHealthWeekFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // When offline, a tap does nothing and the failure layout stays visible.
        if (ConnectionDetector.isConnected(fragment.context)) {
            fragment.resetLoadFlags();
            fragment.requestSportHistory();
            fragment.requestHealthRecords();
            // Both loadFlags entries are set to false after the requests are issued, so they
            // overwrite whatever resetLoadFlags stored there.
            fragment.loadFlags[0] = false;
            fragment.loadFlags[1] = false;
            fragment.loadFailLayout.setVisibility(View.GONE);
            // Both setRefreshing overloads are called to put the scroll view into its refreshing
            // state while the requests run.
            fragment.refreshScrollView.setRefreshing();
            fragment.refreshScrollView.setRefreshing(true);
        }
    }

    final CopdHealthWeekFragment fragment;
}
