/*
 * Switches from HealthFileActivity to HealthMonthRecordActivity. It starts the month screen with
 * an explicit intent, then finishes the file screen so the two do not stack.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.view.View;

class HealthFileToMonthListener implements View.OnClickListener {
    final HealthFileActivity activity;

    HealthFileToMonthListener(HealthFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, HealthMonthRecordActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
