/*
 * Finishes the medicine screen on header click and swaps the control or acute fragment in the
 * container as tabs change.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.R;
import com.velreNex.widget.HeaderView;

class UseMedicineHeaderListener extends HeaderView.HeaderClickListener {

	final MyUseMedicineActivity activity;

	UseMedicineHeaderListener(MyUseMedicineActivity myUseMedicineActivity) {
		activity = myUseMedicineActivity;
	}

	@Override
	public void onHeaderClick(View view) {
		activity.finish();
	}

	@Override
	public void onTabSelected(int position) {
		// Tab 0 shows controlFragment and tab 1 shows acuteFragment; other positions change
		// nothing.
		if (position == 0) {
			// Each swap is added to the back stack, so Back undoes one tab switch at a time.
			activity.getSupportFragmentManager().beginTransaction().replace(R.id.fl_myuseMedicine, activity.controlFragment).addToBackStack(null).commit();
		} else if (position == 1) {
			activity.getSupportFragmentManager().beginTransaction().replace(R.id.fl_myuseMedicine, activity.acuteFragment).addToBackStack(null).commit();
		}
	}
}
