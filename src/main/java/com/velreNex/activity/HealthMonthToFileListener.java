/*
 * Switches from HealthMonthRecordActivity to HealthFileActivity. It starts the file screen with an
 * explicit intent, then finishes the month screen so the two do not stack.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.view.View;

class HealthMonthToFileListener implements View.OnClickListener {
    final HealthMonthRecordActivity activity;

    HealthMonthToFileListener(HealthMonthRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, HealthFileActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
