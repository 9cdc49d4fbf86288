/*
 * Hides the record guide on MainActivity and stores FirstEnterMainRecord as false in shared
 * preferences, so the flag records that the tip was seen.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.util.SharedPrefsHelper;

class MainFirstRecordTipListener implements View.OnClickListener {
    final MainActivity activity;

    MainFirstRecordTipListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.guideRecord.setVisibility(View.GONE);
        SharedPrefsHelper.getInstance(activity).putBoolean("FirstEnterMainRecord", false);
    }
}
