/*
 * Hides the "me" guide on MainActivity and stores FirstEnterMainMe as false in shared preferences,
 * so the flag records that the tip was seen.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.util.SharedPrefsHelper;

class MainFirstMeTipListener implements View.OnClickListener {
    final MainActivity activity;

    MainFirstMeTipListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.guideMe.setVisibility(View.GONE);
        SharedPrefsHelper.getInstance(activity).putBoolean("FirstEnterMainMe", false);
    }
}
