/*
 * Handles SyncDeviceInfoActivity's messages on the handler's looper: 17 dismisses loadingDialog
 * and finishes, 19 hides notEnoughDialog, and 136 passes received bytes to onDataReceived().
 */
package com.velreNex.activity;

import android.os.Handler;
import android.os.Message;

class SyncDeviceInfoHandler extends Handler {
	final SyncDeviceInfoActivity activity;

	SyncDeviceInfoHandler(SyncDeviceInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
			case 17:
				if (activity.loadingDialog != null) {
					activity.loadingDialog.dismiss();
				}

				activity.finish();
				break;
			case 19:
				// The check skips a dialog that was never created or is already hidden.
				if (activity.notEnoughDialog != null && activity.notEnoughDialog.isShowing()) {
					activity.notEnoughDialog.dismiss();
				}
				break;
			case 136:
				if (msg.obj != null) {
					activity.onDataReceived((byte[]) msg.obj);
				}
				break;
			default:
				break;
		}
	}
}
