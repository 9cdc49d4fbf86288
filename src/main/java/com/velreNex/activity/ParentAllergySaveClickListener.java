/*
 * Saves the typed parent allergy text on click, returns it to the calling screen and closes the
 * editor.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.view.View;

import com.velreNex.util.AppUtils;
import com.velreNex.util.SharedPrefsHelper;
import com.velreNex.widget.calendar.CalendarUtils;

class ParentAllergySaveClickListener implements View.OnClickListener {

	final ParentAllergyActivity activity;

	ParentAllergySaveClickListener(ParentAllergyActivity parentAllergyActivity) {
		activity = parentAllergyActivity;
	}

	@Override
	public void onClick(View v) {
		// Non-empty text goes into the result intent and into shared preferences with isWritten
		// true; empty text sets isWritten false and leaves the stored value as it was.
		String allergy = activity.allergyEdit.getText().toString();
		Intent intent = activity.getIntent();
		if (!CalendarUtils.isEmpty(allergy)) {
			intent.putExtra("parentAllergy", allergy);
			intent.putExtra("isWritten", true);
			SharedPrefsHelper.getInstance(activity).putString("parentAllergy", allergy);
		} else {
			intent.putExtra("isWritten", false);
		}
		// The screen's own launch intent is sent back with result code 0, so callers must read the
		// extras rather than the code.
		activity.setResult(0, intent);
		AppUtils.hideSoftInput(activity);
		activity.finish();
	}
}
