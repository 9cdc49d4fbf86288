/*
 * Starts the adult questionnaire on click, passing the act raw resource and question number 1.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.view.View;

import com.velreNex.R;

class RecordDetectionAdultStartListener implements View.OnClickListener {

	final RecordDetectionActivity activity;

	RecordDetectionAdultStartListener(RecordDetectionActivity recordDetectionActivity) {
		activity = recordDetectionActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("fileResid", R.raw.act);
		intent.putExtra("nextQuestionNo", 1);
		intent.setClass(activity, RecordDetectionExamActivity.class);
		activity.startActivity(intent);
		// Finishing removes the intro screen from the back stack.
		activity.finish();
		// This call comes after startActivity and finish, so the screens swap with a slide from
		// the right.
		activity.overridePendingTransition(R.anim.activityenterright, R.anim.activityexitleft);
	}
}
