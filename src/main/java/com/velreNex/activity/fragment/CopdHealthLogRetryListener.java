package com.velreNex.activity.fragment;

import android.view.View;

/**
 * Retry reloads with the current pageIndex and pullType and does not check the loading flag.
 */
class CopdHealthLogRetryListener implements View.OnClickListener {

    CopdHealthLogRetryListener(CopdHealthLogDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadData();
    }

    final CopdHealthLogDetailFragment fragment;
}
