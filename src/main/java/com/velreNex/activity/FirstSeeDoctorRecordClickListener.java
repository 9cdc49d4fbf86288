/*
 * Click listener holding a FirstSeeDoctorRecordActivity reference, whose onClick has an empty
 * body, so clicks routed here change nothing.
 */
package com.velreNex.activity;

import android.view.View;

class FirstSeeDoctorRecordClickListener implements View.OnClickListener {

    final FirstSeeDoctorRecordActivity activity;

    FirstSeeDoctorRecordClickListener(FirstSeeDoctorRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
