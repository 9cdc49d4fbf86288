/*
 * Closes the owning FirstSeeDoctorRecordActivity when the header's left button is tapped. Every
 * other header button keeps the base listener's behaviour.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class FirstSeeDoctorRecordHeaderListener extends HeaderView.HeaderClickListener {

    final FirstSeeDoctorRecordActivity activity;

    FirstSeeDoctorRecordHeaderListener(FirstSeeDoctorRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        activity.finish();
    }
}
