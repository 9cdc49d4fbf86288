/*
 * Scroll listener that calls the question fragment's hideKeyboard whenever the list's scroll state
 * changes. onScroll is empty, so scroll positions are not used.
 */
package com.velreNex.activity.fragment;

import android.widget.AbsListView;

class AskAnswerScrollListener implements AbsListView.OnScrollListener {

    final CircleAskAnswerFragment fragment;

    AskAnswerScrollListener(CircleAskAnswerFragment fragment) { this.fragment = fragment; }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        fragment.hideKeyboard();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }
}
