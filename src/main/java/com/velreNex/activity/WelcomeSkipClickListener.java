/*
 * Skipping the welcome pages stores false under "isNeedShowWelcomePagers" in the activity's shared
 * helper and calls enterMainDelayed to move on.
 */
package com.velreNex.activity;

import android.view.View;

class WelcomeSkipClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    WelcomeSkipClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sharedHelper.putBoolean(
                "isNeedShowWelcomePagers", false);
        activity.enterMainDelayed();
    }
}
