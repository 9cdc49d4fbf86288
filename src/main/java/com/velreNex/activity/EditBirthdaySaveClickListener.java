/*
 * Saves the birthday on click. It marks the shared model as changed or not, stores the trimmed
 * text, and posts the model on the default EventBus for subscribers. The screen is then finished
 * in every case.
 */
package com.velreNex.activity;

import android.text.TextUtils;
import android.view.View;

class EditBirthdaySaveClickListener implements View.OnClickListener {
    final EditBirthdayActivity activity;

    EditBirthdaySaveClickListener(EditBirthdayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String text = this.activity.birthdayTextView.getText().toString().trim();
        // Compares against the original value. An unchanged value gets change type 0, and a
        // different one gets type 1 with the changed flag set.
        if(this.activity.birthday.equals(text)) {
            this.activity.birthdayModel.setChangeType(0);
            this.activity.birthdayModel.setChanged(false);
        } else {
            this.activity.birthdayModel.setChangeType(1);
            this.activity.birthdayModel.setChanged(true);
        }

        this.activity.birthdayModel.setValue(text);
        // An empty value is stored in the model but never posted, so listeners see no change.
        if(!TextUtils.isEmpty(text)) {
            de.greenrobot.event.EventBus.getDefault().post(this.activity.birthdayModel);
        }

        this.activity.finish();
    }
}
