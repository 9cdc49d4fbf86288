/*
 * Click handler that finishes the recovery scheme activity whichever view it is attached to.
 */
package com.velreNex.activity;

import android.view.View;

class RecoverySchemeCloseClickListener implements View.OnClickListener {

	RecoverySchemeCloseClickListener(final RecoverySchemeActivity activity) {
		this.activity = activity;
	}

	final RecoverySchemeActivity activity;

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
