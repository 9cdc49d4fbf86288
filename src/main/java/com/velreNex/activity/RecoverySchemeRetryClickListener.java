package com.velreNex.activity;

import android.view.View;

class RecoverySchemeRetryClickListener implements View.OnClickListener {

	RecoverySchemeRetryClickListener(final RecoverySchemeActivity activity) {
		this.activity = activity;
	}

	final RecoverySchemeActivity activity;

	@Override
	public void onClick(View v) {
		// Restarts from the first item with direction "down", so the list is replaced.
		activity.loadDirection = "down";
		activity.pageStart = 0;
		activity.loadSchemes();
	}
}
