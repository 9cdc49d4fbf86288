/*
 * Starts the lung function test on LungFucationActivity when the view is clicked, by calling
 * startTest.
 */
package com.velreNex.activity;

import android.view.View;

class LungFunctionClickListener implements View.OnClickListener {
    final LungFucationActivity activity;

    LungFunctionClickListener(LungFucationActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.startTest();
    }
}
