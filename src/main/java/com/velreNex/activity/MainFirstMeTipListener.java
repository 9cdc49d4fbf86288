package com.velreNex.activity;

import android.view.View;

import com.velreNex.util.AppConfig;

class MainFirstMeTipListener implements View.OnClickListener {
    final MainActivity activity;

    MainFirstMeTipListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.guideMe.setVisibility(View.GONE);
        // Stored as false so the me guide is not shown as a first entry again.
        AppConfig.getInstance(activity).putBoolean("FirstEnterMainMe", false);
    }
}
