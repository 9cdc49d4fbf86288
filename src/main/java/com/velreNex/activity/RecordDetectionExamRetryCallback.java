/*
 * Handles a back press on the exam screen with goBack, the same as the header back.
 */
package com.velreNex.activity;

class RecordDetectionExamRetryCallback implements BaseActivity.BackPressListener {

	final RecordDetectionExamActivity activity;

	RecordDetectionExamRetryCallback(RecordDetectionExamActivity recordDetectionExamActivity) {
		activity = recordDetectionExamActivity;
	}

	@Override
	public void onBack() {
		activity.goBack();
	}
}
