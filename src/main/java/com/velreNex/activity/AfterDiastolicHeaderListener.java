/*
 * Routes the header's left button on AfterDiastolicFev1Activity to onBackPressed, so it takes the
 * same path as the system back key.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class AfterDiastolicHeaderListener extends HeaderView.HeaderClickListener {
    final AfterDiastolicFev1Activity activity;

    AfterDiastolicHeaderListener(AfterDiastolicFev1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        activity.onBackPressed();
    }
}
