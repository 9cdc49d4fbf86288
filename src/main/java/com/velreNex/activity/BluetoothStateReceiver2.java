/*
 * Broadcast receiver that makes MearMonitorQuipMentActivity leave by posting message 17 to its
 * handler, either when Bluetooth is switched off or when a device link drops.
 */
package com.velreNex.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velreNex.R;
import com.velreNex.util.DialogUtils;

class BluetoothStateReceiver2 extends BroadcastReceiver {
	final MearMonitorQuipMentActivity activity;
	public BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

	BluetoothStateReceiver2(MearMonitorQuipMentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// 1. 监听设置-〉蓝牙中关闭或打开蓝牙
		if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
			// Only a state change that leaves the adapter disabled triggers the exit; switching
			// Bluetooth on does nothing.
			if (!bluetoothAdapter.isEnabled()) {
				activity.handler.sendEmptyMessage(17);
			}
		}
		// 2. 监听设备断开连接
		if (intent.getAction().equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
			// A disconnect shows the device-disconnected alert before the leave message is sent.
			DialogUtils.showMessageRes(activity, R.string.device_disconnect);
			activity.handler.sendEmptyMessage(17);
		}
	}
}
