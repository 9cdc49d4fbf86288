package com.velreNex.activity;

import android.view.View;

class RecoverySchemeRetryClickListener implements View.OnClickListener {

	RecoverySchemeRetryClickListener(final RecoverySchemeActivity activity) {
		this.activity = activity;
	}

	final RecoverySchemeActivity activity;

	@Override
	public void onClick(View v) {
		// Restarts from the first item. loadDirection keeps whatever value it last had.
		activity.pageStart = 0;
		activity.loadSchemes();
	}
}
