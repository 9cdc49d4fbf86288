/*
 * Closes the daily sport report screen when the header's left button is tapped, by finishing its
 * activity.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class DailySportReportBackListener extends HeaderView.HeaderClickListener {
    final DailySportReportActivity activity;

    DailySportReportBackListener(DailySportReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View view) {
        this.activity.finish();

    }
}
