package com.velreNex.activity;

import android.widget.CompoundButton;

/**
 * Updates dynamics switch state when the toggle button changes.
 */
class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final SportCompleteActivity activity;

	SwitchCheckedListener(SportCompleteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(final CompoundButton button, final boolean v) {
		// Stores the latest toggle state. Each change overwrites the previous value.
		activity.dynamicsChecked = v;
	}
}
