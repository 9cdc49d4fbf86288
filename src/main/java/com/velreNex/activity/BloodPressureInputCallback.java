/*
 * Confirm callback for BloodPressureDialog that holds the activity directly and records, displays
 * and saves the confirmed reading.
 */
package com.velreNex.activity;

import com.velreNex.view.BloodPressureDialog;

class BloodPressureInputCallback implements BloodPressureDialog.OnBloodPressureConfirmListener {

	final BloodPressureAcitvity activity;

	BloodPressureInputCallback(BloodPressureAcitvity activity)
    {
		super();
		this.activity = activity;
    }

	/**
	 * 血压回显和保存数据
	 *
	 * @param systolic 高压
	 * @param diastolic 低压
	 */
    @Override
	public void onConfirm(String systolic, String diastolic)
    {
        // For example 130 and 85 give "130/85"; saveBloodPressure receives the separate strings.
        activity.pressureResult = systolic + "/" + diastolic;
        activity.bloodPressureView.setText(systolic + "/" + diastolic);
        activity.saveBloodPressure(systolic, diastolic);
    }
}
