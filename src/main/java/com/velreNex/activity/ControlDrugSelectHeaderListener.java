/*
 * Handles the header of the controlled drug picker. Back closes the screen with RESULT_OK (-1) and
 * an intent that has no extras. The right button sends the chosen drug values to submitDrugs as
 * one string.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.view.View;

import com.velreNex.widget.HeaderView;

/**
 * Header listener for MyControlDrugSelectActivity
 */
class ControlDrugSelectHeaderListener extends HeaderView.HeaderClickListener {

	final MyControlDrugSelectActivity activity;

	ControlDrugSelectHeaderListener(MyControlDrugSelectActivity myControlDrugSelectActivity) {
		this.activity = myControlDrugSelectActivity;
	}

	@Override
	public void onLeftClick(View view) {
		Intent intent = new Intent();
		activity.setResult(-1, intent);
		activity.finish();
	}

	@Override
	public void onRightClick(View view) {
		// Each value except the last is followed by "!spec!", so X and Y give "X!spec!Y". One drug
		// gives its bare value, and none gives an empty buffer.
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < activity.selectedDrugs.size(); i++) {
			if (i != activity.selectedDrugs.size() - 1) {
				sb.append(activity.selectedDrugs.get(i).getValue()).append("!spec!");
			} else
				sb.append(activity.selectedDrugs.get(i).getValue());
		}
		activity.submitDrugs(sb);
	}

}
