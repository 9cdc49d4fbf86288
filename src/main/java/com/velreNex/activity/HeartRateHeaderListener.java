/*
 * Closes HeartRateActivity when the header's left button is pressed; other header buttons keep
 * HeaderClickListener's behaviour.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class HeartRateHeaderListener extends HeaderView.HeaderClickListener {
    final HeartRateActivity activity;

    HeartRateHeaderListener(HeartRateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        activity.finish();
    }
}
