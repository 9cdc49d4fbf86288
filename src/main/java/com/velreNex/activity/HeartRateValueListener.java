/*
 * Applies a picked heart rate to HeartRateActivity in the same way as HeartRatePickerListener, but
 * holds the activity directly. It stores the string, updates heartRateText, then calls
 * saveHeartRate.
 */
package com.velreNex.activity;

import com.velreNex.view.NumberPickerDialog;

class HeartRateValueListener implements NumberPickerDialog.ValuePickListener {
    final HeartRateActivity activity;

    HeartRateValueListener(HeartRateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueSelected(int value) {
        activity.heartRate = String.valueOf(value);
        activity.heartRateText.setText(String.valueOf(value));
        activity.saveHeartRate(value);
    }
}
