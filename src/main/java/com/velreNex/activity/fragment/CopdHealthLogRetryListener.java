package com.velreNex.activity.fragment;

import android.view.View;

/**
 * Retry reloads with the current startIndex and loadDirection and does not check the refreshing flag.
 */
class CopdHealthLogRetryListener implements View.OnClickListener {

    CopdHealthLogRetryListener(CopdHealthLogDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadLogs();
    }

    final CopdHealthLogDetailFragment fragment;
}
