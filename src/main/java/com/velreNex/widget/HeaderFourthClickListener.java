/*
 * Passes a click on to the header's listener as onFourthClick; with no listener set, the click is
 * dropped.
 */
package com.velreNex.widget;

import android.view.View;

class HeaderFourthClickListener implements View.OnClickListener {

    final HeaderView headerView;

    HeaderFourthClickListener(HeaderView headerView) {
        this.headerView = headerView;
    }


    @Override
    public void onClick(View v) {
        if (headerView.headerListener != null) {
            headerView.headerListener.onFourthClick(v);
        }
    }
}
