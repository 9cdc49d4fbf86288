/*
 * Click listener on SyncDeviceInfoActivity that starts DrugRecordListActivity with no extras and
 * does not finish the current activity.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the drug record list.
 */
class SyncDeviceInfoDrugListClickListener implements View.OnClickListener {
	final SyncDeviceInfoActivity activity;

	SyncDeviceInfoDrugListClickListener(SyncDeviceInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		Intent intent = new Intent(activity, DrugRecordListActivity.class);
		activity.startActivity(intent);
	}
}
