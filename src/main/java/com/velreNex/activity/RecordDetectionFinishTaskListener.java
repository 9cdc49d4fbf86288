package com.velreNex.activity;

import com.velreNex.util.DialogUtils;

class RecordDetectionFinishTaskListener extends DialogUtils.EmptyCallback<Void> {

	RecordDetectionFinishTaskListener(final RecordDetectionFinishActivity activity) {
		this.activity = activity;
	}

	final RecordDetectionFinishActivity activity;

	@Override
	public void onConfirm(Void result) {
		// Retry submits the check type again.
		reloadPage(result);
	}

	@Override
	public void onCancel(Void result) {
		// Declining the retry closes the finish page.
		closePage(result);
	}

	public void reloadPage(Void result) {
		activity.submitCheckType();
	}

	public void closePage(Void result) {
		activity.finish();
	}
}
