/*
 * Opens the doctor scheme sync screen with the extra "from" set to "RecoverySchemeActivity". It
 * then finishes this page, so back from the sync screen does not return here.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.view.View;

class RecoverySchemeSyncClickListener implements View.OnClickListener {

	RecoverySchemeSyncClickListener(final RecoverySchemeActivity activity) {
		this.activity = activity;
	}

	final RecoverySchemeActivity activity;

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, SyncDoctorSchemeActivity.class);
		intent.putExtra("from", "RecoverySchemeActivity");
		activity.startActivity(intent);
		activity.finish();
	}
}
