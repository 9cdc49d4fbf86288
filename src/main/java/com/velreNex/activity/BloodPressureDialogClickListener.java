/*
 * Opens a new BloodPressureDialog on each click, with a callback that writes the confirmed reading
 * back to this listener's activity.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.view.BloodPressureDialog;

/**
 * 血压点击，弹出血压输入框事件
 */
class BloodPressureDialogClickListener implements View.OnClickListener {

	final BloodPressureAcitvity activity;

	BloodPressureDialogClickListener(BloodPressureAcitvity activity)
    {
		super();
		this.activity = activity;
    }

	@Override
	public void onClick(View view)
	{
		new BloodPressureDialog(activity, new BloodPressureDialogCallback(this)).show();
	}
}
