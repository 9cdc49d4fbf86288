/*
 * Closes the image selector with result code 0 (Activity.RESULT_CANCELED) and no data intent, so
 * the caller receives no selection.
 */
package com.velreNex.activity;

import android.view.View;

/**
 * Cancel button click listener for MultiImageSelectorActivity
 */
class CancelClickListener implements View.OnClickListener {

	final MultiImageSelectorActivity activity;

	CancelClickListener(MultiImageSelectorActivity multiImageSelectorActivity) {
		this.activity = multiImageSelectorActivity;
	}

	@Override
	public void onClick(View view) {
		activity.setResult(0);
		activity.finish();
	}
}
