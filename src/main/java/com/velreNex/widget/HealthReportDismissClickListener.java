/*
 * Dismisses the health report illustration dialog when the view it is set on is clicked.
 */
package com.velreNex.widget;

import android.view.View;

class HealthReportDismissClickListener implements View.OnClickListener {

    final HealthReportIllustrationDialog dialog;

    HealthReportDismissClickListener(HealthReportIllustrationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
