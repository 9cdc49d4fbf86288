package com.velreNex.activity;

import com.velreNex.util.DialogUtils;

class RecordDetectionFinishTaskListener extends DialogUtils.EmptyCallback<Void> {

	RecordDetectionFinishTaskListener(final RecordDetectionFinishActivity activity) {
		this.activity = activity;
	}

	final RecordDetectionFinishActivity activity;

	@Override
	public void onConfirm(Void result) {
		// Success closes the finish page.
		closePage(result);
	}

	@Override
	public void onCancel(Void result) {
		// An error does not finish the page here. It calls submitCheckType instead.
		reloadPage(result);
	}

	public void reloadPage(Void result) {
		activity.submitCheckType();
	}

	public void closePage(Void result) {
		activity.finish();
	}
}
