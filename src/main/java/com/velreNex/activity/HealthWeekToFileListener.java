/*
 * Switches from HealthWeekRecordActivity to HealthFileActivity. It starts the file screen with an
 * explicit intent, then finishes the week screen so the two do not stack.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.view.View;

class HealthWeekToFileListener implements View.OnClickListener {
    final HealthWeekRecordActivity activity;

    HealthWeekToFileListener(HealthWeekRecordActivity activity) {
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
