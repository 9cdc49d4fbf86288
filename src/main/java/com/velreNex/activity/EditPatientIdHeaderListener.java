/*
 * When the header's left button is tapped, calls the activity's own hideSoftInput and then closes
 * EditPatientIdActivity.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class EditPatientIdHeaderListener extends
        HeaderView.HeaderClickListener {
    final EditPatientIdActivity activity;

    EditPatientIdHeaderListener(EditPatientIdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        activity.hideSoftInput();
        activity.finish();
    }
}
