/*
 * When the parent fragment's data is ready, shows the parent reminders, hides the child ones and
 * restores the answer selection.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.activity.fragment.RecordDetectionParentFragment;

class RecordDetectionExamParentCallback implements RecordDetectionParentFragment.OnDataReadyListener {

	final RecordDetectionExamActivity activity;

	RecordDetectionExamParentCallback(RecordDetectionExamActivity recordDetectionExamActivity) {
		activity = recordDetectionExamActivity;
	}

	@Override
	public void onDataReady() {
		activity.parentRemindText.setVisibility(View.VISIBLE);
		activity.parentRemindText1.setVisibility(View.VISIBLE);
		activity.childRemindText.setVisibility(View.GONE);
		activity.childRemindText1.setVisibility(View.GONE);
		// nextPosition wins; with nextPosition 3 that item is selected whatever beforePosition
		// holds, and with both negative nothing is selected.
		if (activity.nextPosition >= 0) {
			activity.parentFragment.getAnswerAdapter().toggleSelection(activity.nextPosition);
		} else if (activity.beforePosition >= 0) {
			activity.parentFragment.getAnswerAdapter().toggleSelection(activity.beforePosition);
		}
	}
}
