/*
 * Copies the patient ID text into the model passed in at construction, posts that model on the
 * event bus, hides the keyboard and closes the screen.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.mode.EditPatientIdModel;

import de.greenrobot.event.EventBus;

class EditPatientIdSaveListener implements View.OnClickListener {
    final EditPatientIdActivity activity;
    final EditPatientIdModel model;

    EditPatientIdSaveListener(EditPatientIdActivity activity, EditPatientIdModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // The text is not trimmed and there is no empty check, so blank or padded input is posted
        // as is.
        String id = activity.patientIdEditText
                .getText().toString();
        model.setPatientId(id);

        EventBus.getDefault().post(model);
        activity.hideSoftInput();
        activity.finish();
    }
}
