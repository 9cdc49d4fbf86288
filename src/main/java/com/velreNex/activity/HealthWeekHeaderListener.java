/*
 * Header callbacks for HealthWeekRecordActivity: the left button finishes the activity, and the
 * right button is overridden with an empty body so it does nothing.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class HealthWeekHeaderListener extends HeaderView.HeaderClickListener {
    final HealthWeekRecordActivity activity;

    HealthWeekHeaderListener(HealthWeekRecordActivity activity) {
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
