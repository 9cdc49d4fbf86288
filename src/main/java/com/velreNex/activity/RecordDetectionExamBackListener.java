/*
 * Routes header clicks on the exam screen to goBack instead of finishing the screen directly.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class RecordDetectionExamBackListener extends HeaderView.HeaderClickListener {

	final RecordDetectionExamActivity activity;

	RecordDetectionExamBackListener(RecordDetectionExamActivity recordDetectionExamActivity) {
		activity = recordDetectionExamActivity;
	}

	@Override
	public void onHeaderClick(View view) {
		activity.goBack();
	}
}
