/*
 * Sends the header back button on the detection finish page to goToNextPage, matching the
 * back-press callback.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class RecordDetectionFinishHeaderListener extends HeaderView.HeaderClickListener {

	RecordDetectionFinishHeaderListener(final RecordDetectionFinishActivity activity) {
		this.activity = activity;
	}

	final RecordDetectionFinishActivity activity;

	@Override
	public void onBackClick(final View areaView) {
		activity.goToNextPage();
	}
}
