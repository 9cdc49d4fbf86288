/*
 * Dialog callback that finishes the given assessment activity when the result dialog is confirmed.
 */
package com.velreNex.activity;

import com.velreNex.util.DialogUtils;

/**
 * Closing the result dialog ends the assessment.
 */
class AfterDiastolicResultCallback extends DialogUtils.EmptyCallback<Void> {
	final AfterDiastolicFev1Activity activity;

	AfterDiastolicResultCallback(AfterDiastolicFev1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm(Void param) {
		activity.finish();
	}
}
