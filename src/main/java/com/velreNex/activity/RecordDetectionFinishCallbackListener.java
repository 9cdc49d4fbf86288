/*
 * Routes a back press on the detection finish page to goToNextPage, the same call the header back
 * button makes.
 */
package com.velreNex.activity;

class RecordDetectionFinishCallbackListener implements BaseActivity.BackPressListener {

	RecordDetectionFinishCallbackListener(final RecordDetectionFinishActivity activity) {
		this.activity = activity;
	}

	final RecordDetectionFinishActivity activity;

	@Override
	public void onBack() {
		activity.goToNextPage();
	}
}
