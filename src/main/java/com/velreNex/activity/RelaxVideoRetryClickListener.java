/*
 * Click handler that opens the sport completion screen through openSportComplete, the same call
 * made after the last video ends.
 */
package com.velreNex.activity;

import android.view.View;

class RelaxVideoRetryClickListener implements View.OnClickListener {

	RelaxVideoRetryClickListener(final RelaxVideoPlayActivity activity) {
		this.activity = activity;
	}

	final RelaxVideoPlayActivity activity;

	@Override
	public void onClick(View v) {
		activity.openSportComplete();
	}
}
