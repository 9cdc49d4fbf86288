/*
 * Takes the values confirmed in a BloodPressureDialog and, through the activity of the click
 * listener that opened it, stores, shows and saves the reading.
 */
package com.velreNex.activity;

import com.velreNex.view.BloodPressureDialog;

/**
 * 弹出血压输入框，血压回显和保存数据
 */
class BloodPressureDialogCallback implements BloodPressureDialog.OnBloodPressureConfirmListener {

	final BloodPressureDialogClickListener clickListener;

	BloodPressureDialogCallback(BloodPressureDialogClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    @Override
	public void onConfirm(String systolic, String diastolic)
    {
        // For example "120" and "80" become "120/80" for both the field and the view, while
        // saveBloodPressure gets the two raw strings.
        clickListener.activity.pressureResult = systolic + "/" + diastolic;
        clickListener.activity.bloodPressureView.setText(systolic + "/" + diastolic);
        clickListener.activity.saveBloodPressure(systolic, diastolic);
    }
}
