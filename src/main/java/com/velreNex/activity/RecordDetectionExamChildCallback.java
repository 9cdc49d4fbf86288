/*
 * When the child fragment's data is ready, shows the child reminders, hides the parent ones and
 * restores the answer selection.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.activity.fragment.RecordDetectionChildFragment;

class RecordDetectionExamChildCallback implements RecordDetectionChildFragment.OnDataReadyListener {

	final RecordDetectionExamActivity activity;

	RecordDetectionExamChildCallback(RecordDetectionExamActivity recordDetectionExamActivity) {
		activity = recordDetectionExamActivity;
	}

	@Override
	public void onDataReady() {
		activity.parentRemindText.setVisibility(View.GONE);
		activity.parentRemindText1.setVisibility(View.GONE);
		activity.childRemindText.setVisibility(View.VISIBLE);
		activity.childRemindText1.setVisibility(View.VISIBLE);
		// nextPosition wins over beforePosition, and a negative value means none, so with
		// nextPosition -1 and beforePosition 2, item 2 is selected.
		if (activity.nextPosition >= 0) {
			activity.childFragment.getAnswerAdapter().toggleSelection(activity.nextPosition);
		} else if (activity.beforePosition >= 0) {
			activity.childFragment.getAnswerAdapter().toggleSelection(activity.beforePosition);
		}
	}
}
