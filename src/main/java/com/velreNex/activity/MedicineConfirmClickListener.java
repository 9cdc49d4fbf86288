/*
 * Confirm handler for MedicineWareHouse that decides which medicine to pass on. Typed search text
 * takes precedence over a list selection and is wrapped in a new Medicine. If no name is available
 * it only shows an alert. Otherwise, in add mode it opens EditPrescribedMedicationActivity with
 * the medicine and flags; in other modes it posts the medicine on the EventBus. In both cases it
 * then finishes.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.velreNex.R;
import com.velreNex.dao.Medicine;
import com.velreNex.util.DialogUtils;

class MedicineConfirmClickListener implements View.OnClickListener {
	final MedicineWareHouse activity;

	MedicineConfirmClickListener(MedicineWareHouse activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 如果搜索框中的值不为空，那么
		// 作为手动输入的药品信息传递给后面的界面
		boolean handAdd = false;
		// Non-empty keyword text replaces any earlier selection, so a typed name overrides an item
		// picked from the list.
		if (!TextUtils.isEmpty(activity.wareHouseFragment.keywordInput.getText().toString())) {
			activity.wareHouseFragment.selectedMedicine = new Medicine();
			activity.wareHouseFragment.selectedMedicine.setMedicinename(activity.wareHouseFragment.keywordInput.getText().toString());
			handAdd = true;
		}
		if (activity.wareHouseFragment.selectedMedicine == null || TextUtils.isEmpty(activity.wareHouseFragment.selectedMedicine.getMedicinename())) {
			DialogUtils.showMessageRes(activity, R.string.choose_medicine_empty_alert);
		} else {
			// 手动输入使用或者添加新药
			EditPrescribedMedicationActivity.handAdd = handAdd;
			// isAdd picks the path: true starts a fresh edit screen, while false returns the
			// choice to subscribers of Medicine events.
			if (activity.isAdd) {
				Intent intent = new Intent(activity, EditPrescribedMedicationActivity.class);
				intent.putExtra(EditPrescribedMedicationActivity.newAddExtra, true);
				intent.putExtra(EditPrescribedMedicationActivity.handAddExtra, handAdd);
				intent.putExtra(EditPrescribedMedicationActivity.medicineExtra, activity.wareHouseFragment.selectedMedicine);
				activity.startActivity(intent);
			} else {
				// 传递选择的药品
				de.greenrobot.event.EventBus.getDefault().post(activity.wareHouseFragment.selectedMedicine);
			}
			activity.finish();
		}
	}
}
