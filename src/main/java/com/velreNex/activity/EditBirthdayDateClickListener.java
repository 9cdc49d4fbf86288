/*
 * Opens the activity's date picker when the birthday field is clicked.
 */
package com.velreNex.activity;

import android.view.View;

class EditBirthdayDateClickListener implements View.OnClickListener {
    final EditBirthdayActivity activity;

    EditBirthdayDateClickListener(EditBirthdayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showDatePicker();
    }
}
