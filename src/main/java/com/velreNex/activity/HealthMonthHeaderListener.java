/*
 * Header callbacks for HealthMonthRecordActivity: the left button finishes the activity, and the
 * right button is overridden with an empty body so it does nothing.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class HealthMonthHeaderListener extends HeaderView.HeaderClickListener {
    final HealthMonthRecordActivity activity;

    HealthMonthHeaderListener(HealthMonthRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        activity.finish();
    }

    @Override
    public void onRightClick(View v) {
    }
}
