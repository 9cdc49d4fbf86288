/*
 * Base receiver for the firmware upgrade broadcasts; its onReceive only logs each intent's action
 * and extras, and subclasses override it.
 */
package com.dialog.suota;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xiaoqu.aceband.ble.util.DebugUtil;

/**
 * 固件升级流程中各广播接收器的基类，记录收到的广播
 */
public abstract class BluetoothGattReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		DebugUtil.logBle("suota broadcast " + intent.getAction() + " " + intent.getExtras());
	}
}
