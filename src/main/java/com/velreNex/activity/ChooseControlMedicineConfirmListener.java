/*
 * Confirms the medicine choice: a typed keyword is added to the checked names if it is non-empty
 * and not already there, then the whole list is posted on the default EventBus and the screen
 * closes.
 */
package com.velreNex.activity;

import android.text.TextUtils;
import android.view.View;

class ChooseControlMedicineConfirmListener implements View.OnClickListener {

	final ChooseControlMedicineActivity activity;
	
	ChooseControlMedicineConfirmListener(ChooseControlMedicineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!TextUtils.isEmpty(activity.inputPanel.keywordEdit.getText().toString()) && !activity.inputPanel.checkedNames.contains(activity.inputPanel.keywordEdit.getText().toString())) {
			activity.inputPanel.checkedNames.add(activity.inputPanel.keywordEdit.getText().toString());
		}
		de.greenrobot.event.EventBus.getDefault().post(activity.inputPanel.checkedNames);
		activity.finish();
	}

}
