/*
 * Goes back from the exam to a new intro screen and closes the exam.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.view.View;

class RecordDetectionExamBackClickListener implements View.OnClickListener {

	final RecordDetectionExamActivity activity;

	RecordDetectionExamBackClickListener(RecordDetectionExamActivity recordDetectionExamActivity) {
		activity = recordDetectionExamActivity;
	}

	@Override
	public void onClick(View v) {
		// The intro screen is started anew instead of reused, since it finished when the exam
		// started.
		Intent intent = new Intent(activity, RecordDetectionActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
