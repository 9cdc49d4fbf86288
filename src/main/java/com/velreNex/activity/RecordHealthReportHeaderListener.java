/*
 * Header actions for the health report page: back finishes the activity, and the right button
 * opens a new HealthReportIllustrationDialog on each tap.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;
import com.velreNex.widget.HealthReportIllustrationDialog;

class RecordHealthReportHeaderListener extends HeaderView.HeaderClickListener {

	RecordHealthReportHeaderListener(final RecordHealthReportActivity activity) {
		this.activity = activity;
	}

	final RecordHealthReportActivity activity;

	@Override
	public void onBackClick(View v) {
		activity.finish();
	}

	@Override
	public void onRightClick(View v) {
		new HealthReportIllustrationDialog(activity).show();
	}
}
