/*
 * Implements every header callback for the grade screen, but only the left button acts, by
 * finishing the activity. Tab changes and right, extra and centre taps are all ignored.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class VelreNexGradeHeaderListener implements HeaderView.HeaderClickCallback {

    final VelreNexGradeActivity activity;

    VelreNexGradeHeaderListener(VelreNexGradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(int index) {}

    @Override
    public void onLeftClick(View v) {
        activity.finish();
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onExtraClick(View v) {

    }

    @Override
    public void onCenterClick(View v) {

    }
}
