/*
 * Passes a click on to the header's listener as onSecondClick; with no listener set, the click is
 * dropped.
 */
package com.velreNex.widget;

import android.view.View;

class HeaderSecondClickListener implements View.OnClickListener {

    final HeaderView headerView;

    HeaderSecondClickListener(HeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onClick(View v) {
        if (headerView.headerListener != null) {
            headerView.headerListener.onSecondClick(v);
        }
    }

}
