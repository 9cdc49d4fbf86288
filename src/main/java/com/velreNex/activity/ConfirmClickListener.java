/*
 * Returns the image selection to the caller. The selectedList strings go into the "select_result"
 * extra with RESULT_OK (-1), then the selector finishes.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.view.View;

/**
 * Confirm button click listener for MultiImageSelectorActivity
 */
class ConfirmClickListener implements View.OnClickListener {

	final MultiImageSelectorActivity activity;

	ConfirmClickListener(MultiImageSelectorActivity multiImageSelectorActivity) {
		this.activity = multiImageSelectorActivity;
	}

	@Override
	public void onClick(View view) {
		// With a null or empty selection the click is ignored and the selector stays open.
		if (activity.selectedList == null || activity.selectedList.size() <= 0) {
			return;
		}
		Intent intent = new Intent();
		intent.putStringArrayListExtra("select_result", activity.selectedList);
		activity.setResult(-1, intent);
		activity.finish();
	}
}
