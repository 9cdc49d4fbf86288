/*
 * Switches from HealthWeekRecordActivity to HealthMonthRecordActivity. It starts the month screen
 * with an explicit intent, then finishes the week screen so the two do not stack.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.view.View;

class HealthWeekToMonthListener implements View.OnClickListener {
    final HealthWeekRecordActivity activity;

    HealthWeekToMonthListener(HealthWeekRecordActivity activity) {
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
