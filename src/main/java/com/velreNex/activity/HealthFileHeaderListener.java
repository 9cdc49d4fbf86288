/*
 * Header for HealthFileActivity: the left button closes the screen, and the right button is
 * overridden with an empty body, so taps on it do nothing.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class HealthFileHeaderListener extends HeaderView.HeaderClickListener {

    final HealthFileActivity activity;

    HealthFileHeaderListener(HealthFileActivity activity) {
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
