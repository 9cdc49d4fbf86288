/*
 * Sets the owning activity's modified flag on every text change and never clears it; the before
 * and after callbacks do nothing.
 */
package com.velreNex.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Any edit marks the screen modified, so leaving it asks for confirmation.
 */
class SelectRecordHospitalTextWatcher implements TextWatcher {
	final SelectRecordHospitalActivity activity;

	SelectRecordHospitalTextWatcher(SelectRecordHospitalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Set even when the edit restores the original text.
		activity.modified = true;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
