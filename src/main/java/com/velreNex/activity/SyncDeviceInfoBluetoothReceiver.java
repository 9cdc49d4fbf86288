/*
 * Turns Bluetooth broadcasts into state changes and handler messages for SyncDeviceInfoActivity.
 * Two cases send message 17 to timeoutHandler: the adapter turning off, or a disconnect from the
 * device whose address matches deviceCode. A services-refreshed broadcast looks up three
 * characteristics in the notifyUuid service and reads from or subscribes to each one. Read values
 * are forwarded as message 136, so the bytes are handled through timeoutHandler.
 */
package com.velreNex.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.velreNex.R;
import com.velreNex.util.DialogUtils;

import java.util.UUID;

class SyncDeviceInfoBluetoothReceiver extends BroadcastReceiver {
	final SyncDeviceInfoActivity activity;

	/**
	 * The default adapter is captured once, when the receiver is created; onReceive checks whether
	 * it is enabled.
	 */
	public BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

	SyncDeviceInfoBluetoothReceiver(SyncDeviceInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
			// Only the adapter-off case acts. The user is told, the activity finishes, and message
			// 17 also makes the handler dismiss loadingDialog.
			if (!adapter.isEnabled()) {
				DialogUtils.showMessageRes(activity, R.string.buletooth_disconnect);

				activity.finish();
				activity.timeoutHandler.sendEmptyMessage(17);
			}
		}

		if (intent.getAction().equals("com.broadcom.gatt.connection_state")) {
			String address = intent.getStringExtra("ADDRESS");
			// Connection broadcasts for any other device address are ignored.
			if (address.equals(activity.deviceCode)) {
				// 2: connected, 0: disconnected
				activity.deviceState = intent.getBooleanExtra("CONNECTED", false) ? 2 : 0;

				// A disconnect goes through message 17, so loadingDialog is dismissed before the
				// activity finishes.
				if (activity.deviceState == 0) {
					DialogUtils.showMessageRes(activity, R.string.device_disconnect);

					activity.timeoutHandler.sendEmptyMessage(17);
				}
			}
		} else if (intent.getAction().equals("com.broadcom.gatt.refreshed")) {
			// State 4 is set as soon as services are refreshed, before any characteristic is
			// looked up.
			activity.deviceState = 4;
			// If the write characteristic is missing from the notifyUuid service, the handshake,
			// the read and the subscription for it are all skipped.
			activity.writeCharacteristic = activity.gattService.getCharacteristic(
					activity.notifyUuid, activity.writeUuid);

			if (activity.writeCharacteristic != null) {
				// The handshake is sent only while dataReady is false.
				if (!activity.dataReady) {
					activity.sendHandshake();
				}

				// Property bits are tested with AND. For example, properties 0x12 (READ 0x02 |
				// NOTIFY 0x10) lead to both a read and notifications.
				if ((activity.writeCharacteristic.getProperties() &
						BluetoothGattCharacteristic.PROPERTY_READ) != 0) {
					activity.gattService.readCharacteristic(activity.writeCharacteristic);
				}

				if ((activity.writeCharacteristic.getProperties() &
						BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
					activity.setNotifyEnabled(true);
				} else if ((activity.writeCharacteristic.getProperties() &
						BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) {
				}
			}

			// The second and third characteristics, with fixed UUIDs in the same service, get the
			// same read-then-subscribe steps; each is skipped if the device does not expose it.
			activity.notifyCharacteristicOne = activity.gattService
					.getCharacteristic(activity.notifyUuid, UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb"));
			if (activity.notifyCharacteristicOne != null) {
				if ((activity.notifyCharacteristicOne.getProperties() &
						BluetoothGattCharacteristic.PROPERTY_READ) != 0) {
					activity.gattService.readCharacteristic(activity.notifyCharacteristicOne);
				}

				// NOTIFY takes priority; indications are enabled only when the NOTIFY bit is
				// absent.
				if ((activity.notifyCharacteristicOne.getProperties() &
						BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
					activity.setNotifyEnabled(true);
				} else if ((activity.notifyCharacteristicOne.getProperties() &
						BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) {
					activity.setIndicateEnabled(true);
				}
			}

			activity.notifyCharacteristicTwo = activity.gattService
					.getCharacteristic(activity.notifyUuid, UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb"));
			if (activity.notifyCharacteristicTwo != null) {
				if ((activity.notifyCharacteristicTwo.getProperties() &
						BluetoothGattCharacteristic.PROPERTY_READ) != 0) {
					activity.gattService.readCharacteristic(activity.notifyCharacteristicTwo);
				}

				if ((activity.notifyCharacteristicTwo.getProperties() &
						BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
					activity.setNotifyEnabled(true);
				} else if ((activity.notifyCharacteristicTwo.getProperties() &
						BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) {
					activity.setIndicateEnabled(true);
				}
			}
		} else if (intent.getAction().equals("com.broadcom.gatt.read")) {
			// The raw value travels as the message object, and the handler ignores a null array.
			byte[] data = intent.getByteArrayExtra("VALUE");

			Message msg = activity.timeoutHandler.obtainMessage();
			msg.what = 136;
			msg.obj = data;
			activity.timeoutHandler.sendMessage(msg);
		}
	}
}
