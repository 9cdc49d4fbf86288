/*
 * Header for the medication editor: the left button closes without saving, and the right button
 * calls saveMedication on the activity.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class EditPrescribedMedicationHeaderListener extends
        HeaderView.HeaderClickListener {

    final EditPrescribedMedicationActivity activity;

    EditPrescribedMedicationHeaderListener(
            EditPrescribedMedicationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        activity.finish();
    }

    @Override
    public void onRightClick(View v) {
        // The screen is not closed here. It stays open unless saveMedication itself closes it.
        activity.saveMedication();
    }
}
