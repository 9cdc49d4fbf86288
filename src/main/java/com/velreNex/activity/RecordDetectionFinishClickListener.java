/*
 * Handles the submit button on the detection finish page. A task run submits the task result
 * first, and every submit then submits the check type.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.R;

class RecordDetectionFinishClickListener implements View.OnClickListener {

	RecordDetectionFinishClickListener(final RecordDetectionFinishActivity activity) {
		this.activity = activity;
	}

	final RecordDetectionFinishActivity activity;

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.submit_btn) {
			if(activity.isTask){
				activity.submitTaskResult();
			} 
			// Runs whether or not isTask is set.
			activity.submitCheckType();
		} 
	}

}
