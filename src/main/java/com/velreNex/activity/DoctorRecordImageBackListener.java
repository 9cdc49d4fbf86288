/*
 * Closes the doctor record image publishing screen when the header's left button is tapped, by
 * finishing its activity.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class DoctorRecordImageBackListener extends HeaderView.HeaderClickListener {
    final DoctorRecordImagePublishActivity activity;

    DoctorRecordImageBackListener(DoctorRecordImagePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View view) {
        this.activity.finish();
    }
}
