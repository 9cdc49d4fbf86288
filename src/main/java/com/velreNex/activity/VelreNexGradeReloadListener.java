/*
 * When online, requests grade data, hides the load-failure layout and sets the list refreshing.
 * When offline, a tap does nothing, and the failure layout stays as it was.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.util.ConnectionDetector;

class VelreNexGradeReloadListener implements View.OnClickListener {

    final VelreNexGradeActivity activity;

    VelreNexGradeReloadListener(VelreNexGradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ConnectionDetector.isConnected(activity)) {
            activity.requestGradeData();
            activity.loadFailLayout.setVisibility(View.GONE);
            // Both setRefreshing overloads are called in turn, and nothing here ends the refresh.
            activity.listView.setRefreshing();
            activity.listView.setRefreshing(true);
        }
    }
}
