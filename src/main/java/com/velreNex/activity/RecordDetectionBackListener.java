/*
 * Finishes the record detection intro screen when its header reports a click, returning the user
 * to the previous screen.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class RecordDetectionBackListener extends HeaderView.HeaderClickListener {

	final RecordDetectionActivity activity;

	RecordDetectionBackListener(RecordDetectionActivity recordDetectionActivity) {
		activity = recordDetectionActivity;
	}

	@Override
	public void onHeaderClick(View view) {
		activity.finish();
	}
}
