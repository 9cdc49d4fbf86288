package com.velreNex.activity;

import android.content.Intent;
import android.view.View;

import com.velreNex.widget.HeaderView;

class ChooseControlMedicineHeaderListener extends HeaderView.HeaderClickListener {
	final ChooseControlMedicineActivity1 activity;

	ChooseControlMedicineHeaderListener(
			ChooseControlMedicineActivity1 activity) {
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
		StringBuffer sb = new StringBuffer();
		for (int x = 0; x < activity.selectedItems.size(); x++) {
			if (x != activity.selectedItems.size() - 1) {
				sb.append(activity.selectedItems.get(x).getValue()).append("!spec!");
			} else {
				sb.append(activity.selectedItems.get(x).getValue());
			}
		}
		activity.submitResult(sb);
	}
}
