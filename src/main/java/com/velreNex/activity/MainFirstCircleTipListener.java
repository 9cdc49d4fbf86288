/*
 * Hides the circle guide on MainActivity and stores FirstEnterMainCircle as false in shared
 * preferences, so the flag records that the tip was seen.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.util.SharedPrefsHelper;

class MainFirstCircleTipListener implements View.OnClickListener {
    final MainActivity activity;

    MainFirstCircleTipListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.guideCircle.setVisibility(View.GONE);
        SharedPrefsHelper.getInstance(activity).putBoolean("FirstEnterMainCircle", false);
    }
}
