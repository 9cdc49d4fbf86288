/*
 * Applies the heart rate picked in the dialog to HeartRateActivity in three steps: it stores the
 * value as a string in heartRate, shows it in heartRateText, then saves it with saveHeartRate.
 */
package com.velreNex.activity;

import com.velreNex.view.NumberPickerDialog;

class HeartRatePickerListener implements NumberPickerDialog.ValuePickListener {
    final HeartRateClickListener clickListener;

    HeartRatePickerListener(HeartRateClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onValueSelected(int value) {
        clickListener.activity.heartRate = String.valueOf(value);
        clickListener.activity.heartRateText.setText(String.valueOf(value));
        clickListener.activity.saveHeartRate(value);
    }
}
