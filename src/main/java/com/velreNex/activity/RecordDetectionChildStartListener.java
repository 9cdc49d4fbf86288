/*
 * Starts the child questionnaire on click with the child raw resource and question number 1, and
 * closes the intro.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.view.View;

import com.velreNex.R;

class RecordDetectionChildStartListener implements View.OnClickListener {

	final RecordDetectionActivity activity;

	RecordDetectionChildStartListener(RecordDetectionActivity recordDetectionActivity) {
		activity = recordDetectionActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("fileResid", R.raw.act_child);
		intent.putExtra("nextQuestionNo", 1);
		// This extra, set to 1, is only present on the child start, so the exam screen can tell
		// the two starts apart.
		intent.putExtra("entername", 1);
		intent.setClass(activity, RecordDetectionExamActivity.class);
		activity.startActivity(intent);
		activity.finish();
		// The slide animation is applied after finish so the transition is the same as for the
		// adult start.
		activity.overridePendingTransition(R.anim.activityenterright, R.anim.activityexitleft);
	}
}
