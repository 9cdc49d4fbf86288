package com.velreNex.activity;

import android.view.View;

import com.velreNex.util.AppConfig;

class MainFirstCircleTipListener implements View.OnClickListener {
    final MainActivity activity;

    MainFirstCircleTipListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.guideCircle.setVisibility(View.GONE);
        // Stored as false so the circle guide is not shown as a first entry again.
        AppConfig.getInstance(activity).putBoolean("FirstEnterMainCircle", false);
    }
}
