/*
 * Hides the soft keyboard whenever the answer list's scroll state changes, such as when a drag or
 * fling starts or ends.
 */
package com.velreNex.activity.fragment;

import android.widget.AbsListView;

/**
 * 滚动事件
 */
class BreathHardIndexScrollListener implements AbsListView.OnScrollListener {
    final BreathHardIndexFragment fragment;

    BreathHardIndexScrollListener(BreathHardIndexFragment breathHardIndexFragment) {
        fragment = breathHardIndexFragment;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        fragment.hideKeyboard();
    }

    /**
     * Per-frame scroll position updates need no handling here.
     */
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }
}
