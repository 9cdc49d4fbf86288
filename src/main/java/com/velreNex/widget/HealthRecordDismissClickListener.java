/*
 * Dismisses the health record illustration dialog on any click of the view it is attached to.
 */
package com.velreNex.widget;

import android.view.View;

class HealthRecordDismissClickListener implements View.OnClickListener {

    final HealthRecordIllustrationDialog dialog;

    HealthRecordDismissClickListener(HealthRecordIllustrationDialog healthRecordIllustrationDialog) {
        this.dialog = healthRecordIllustrationDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
