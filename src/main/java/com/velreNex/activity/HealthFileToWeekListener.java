/*
 * Switches from HealthFileActivity to HealthWeekRecordActivity. It starts the week screen with an
 * explicit intent, then finishes the file screen so the two do not stack.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.view.View;

class HealthFileToWeekListener implements View.OnClickListener {
    final HealthFileActivity activity;

    HealthFileToWeekListener(HealthFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, HealthWeekRecordActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
