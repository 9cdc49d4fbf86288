/*
 * Opens a NumberPickerDialog for heart rate on click. The picked value goes to a
 * HeartRatePickerListener, which reaches the activity through this listener's activity field.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.R;
import com.velreNex.view.NumberPickerDialog;

class HeartRateClickListener implements View.OnClickListener {
    final HeartRateActivity activity;

    HeartRateClickListener(HeartRateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NumberPickerDialog dialog = new NumberPickerDialog(
                activity, R.string.select_heart_rate_title, new HeartRatePickerListener(this), 70, 2);
        dialog.show();
    }
}
