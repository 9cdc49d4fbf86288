/*
 * Submits the exam answers when an authorized click lands on the submit button.
 */
package com.velreNex.activity;

import android.content.Context;
import android.view.View;

import com.velreNex.R;
import com.velreNex.auth.AuthOnClickListener;

class RecordDetectionExamSubmitListener extends AuthOnClickListener {

	final RecordDetectionExamActivity activity;

	RecordDetectionExamSubmitListener(RecordDetectionExamActivity recordDetectionExamActivity, Context context) {
		// The context goes to AuthOnClickListener, which decides when onAuthorizedClick is called.
		super(context);
		activity = recordDetectionExamActivity;
	}

	@Override
	public void onAuthorizedClick(View view) {
		// Clicks on any other view id are ignored.
		if (view.getId() == R.id.submit_btn) {
			activity.submitAnswer();
		}
	}
}
