/*
 * Hands the progress value from each progress broadcast straight to the callback in onReceive. The
 * extra is read under the key "progess", and a missing extra gives 0.
 */
package com.dialog.suota.bluetooth;

import android.content.Context;
import android.content.Intent;

import com.dialog.suota.BluetoothGattReceiver;

class ProgressReceiver extends BluetoothGattReceiver {
	final OtaUpdater owner;

	ProgressReceiver(OtaUpdater spiUpdateUtil) {
		super();
		owner = spiUpdateUtil;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		int progress = intent.getIntExtra("progess", 0);
		owner.callback.onProgress(progress);
	}
}
