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
		if (!TextUtils.isEmpty(activity.inputPanel.inputText.getText().toString()) && !activity.inputPanel.selectedMedicines.contains(activity.inputPanel.inputText.getText().toString())) {
			activity.inputPanel.selectedMedicines.add(activity.inputPanel.inputText.getText().toString());
		}
		de.greenrobot.event.EventBus.getDefault().post(activity.inputPanel.selectedMedicines);
		activity.finish();
	}

}
