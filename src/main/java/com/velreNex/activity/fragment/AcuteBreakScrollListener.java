/*
 * Scroll listener for an AcuteBreakFragment list. It calls the fragment's hideKeyboard on every
 * scroll-state change and ignores per-frame scroll positions.
 */
package com.velreNex.activity.fragment;

import android.widget.AbsListView;

class AcuteBreakScrollListener implements AbsListView.OnScrollListener {

    final AcuteBreakFragment fragment;

    AcuteBreakScrollListener(AcuteBreakFragment acuteBreakFragment) { this.fragment = acuteBreakFragment; }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        fragment.hideKeyboard();
    }
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
