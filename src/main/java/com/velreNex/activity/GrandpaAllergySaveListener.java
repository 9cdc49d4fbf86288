/*
 * Returns the allergy text to the caller through the activity's own intent, and also saves
 * non-empty text to shared preferences. It then hides the keyboard and closes.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.view.View;

import com.velreNex.util.AppUtils;
import com.velreNex.util.SharedPrefsHelper;
import com.velreNex.widget.calendar.CalendarUtils;

class GrandpaAllergySaveListener implements View.OnClickListener {
    final GrandpaAllergyActivity activity;

    GrandpaAllergySaveListener(GrandpaAllergyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String allergy = activity.allergyEditText.getText().toString();
        Intent intent = activity.getIntent();
        // The text is not trimmed, so whitespace alone counts as written. Empty text only sets
        // isWritten to false and leaves the stored preference unchanged.
        if (!CalendarUtils.isEmpty(allergy)) {
            intent.putExtra("grandpaAllergy", allergy);
            intent.putExtra("isWritten", true);
            SharedPrefsHelper.getInstance(activity)
                    .putString("grandpaAllergy", allergy);
        } else {
            intent.putExtra("isWritten", false);
        }

        // Result code 0 equals RESULT_CANCELED, so a caller that tests for RESULT_OK will never
        // match this result.
        activity.setResult(0, intent);
        AppUtils.hideSoftInput(activity);
        activity.finish();
    }
}
