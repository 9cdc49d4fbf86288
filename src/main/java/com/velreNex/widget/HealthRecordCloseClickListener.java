/*
 * Closes the health record illustration dialog when the bound view is clicked.
 */
package com.velreNex.widget;

import android.view.View;

class HealthRecordCloseClickListener implements View.OnClickListener {

    final HealthRecordIllustrationDialog dialog;

    HealthRecordCloseClickListener(HealthRecordIllustrationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
