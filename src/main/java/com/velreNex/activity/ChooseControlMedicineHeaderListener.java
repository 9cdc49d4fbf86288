/*
 * Handles the drug-select header: back returns RESULT_OK with an empty Intent and closes, and the
 * right button joins the selected drugs' values into one string for submitDrugs.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.view.View;

import com.velreNex.widget.HeaderView;

class ChooseControlMedicineHeaderListener extends HeaderView.HeaderClickListener {
	final MyControlDrugSelectActivity activity;

	ChooseControlMedicineHeaderListener(
			MyControlDrugSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onHeaderClick(View view) {
		Intent intent = new Intent();
		activity.setResult(-1, intent);
		activity.finish();
	}

	@Override
	public void onRightClick(View view) {
		// Values are separated by "!spec!" with none after the last, e.g. A, B, C gives
		// A!spec!B!spec!C; an empty selection gives an empty string.
		StringBuffer sb = new StringBuffer();
		for (int x = 0; x < activity.selectedDrugs.size(); x++) {
			if (x != activity.selectedDrugs.size() - 1) {
				sb.append(activity.selectedDrugs.get(x).getValue()).append("!spec!");
			} else {
				sb.append(activity.selectedDrugs.get(x).getValue());
			}
		}
		activity.submitDrugs(sb);
	}
}
