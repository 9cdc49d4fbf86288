/*
 * Opens a GATT connection on a background thread and turns its callbacks into broadcast intents
 * for this app. doInBackground hands the BluetoothGatt from connectGatt to publishProgress. The
 * callbacks report connection state, start service discovery once connected, and announce
 * discovery, descriptor writes, characteristic writes and notifications as BluetoothGattUpdate
 * intents. setReconnect has to be called before execute to affect the connection.
 */
package com.dialog.suota.task;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

/**
 * 在后台连接设备，把连接对象交给 onProgressUpdate；GATT 事件以广播发出：
 * "ConnectionState"(state)，"BluetoothGattUpdate"(step 0 服务已发现 / descriptor / characteristic / value 设备状态)
 */
public class GattOperationTask extends AsyncTask<Void, BluetoothGatt, Void> {
	private final Context context;
	private final BluetoothDevice device;
	// 重连时由系统在设备可用后自动连接
	private boolean reconnect;

	public GattOperationTask(Context context, BluetoothDevice device) {
		this.context = context.getApplicationContext();
		this.device = device;
	}

	public void setReconnect(boolean reconnect) {
		this.reconnect = reconnect;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// reconnect is connectGatt's autoConnect flag; the callbacks arrive later, after this
		// method has returned.
		publishProgress(device.connectGatt(context, reconnect, new Callback()));
		return null;
	}

	private void broadcast(Intent intent) {
		// Limits delivery to receivers in this app.
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}

	private class Callback extends BluetoothGattCallback {
		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
			// Every state change is broadcast, failures included; the status argument is not
			// passed on.
			broadcast(new Intent("ConnectionState").putExtra("state", newState));
			if (newState == BluetoothProfile.STATE_CONNECTED) {
				// Discovery starts on each connect, and its result arrives in
				// onServicesDiscovered.
				gatt.discoverServices();
			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			// A failed discovery sends nothing, so no step 0 intent follows.
			if (status == BluetoothGatt.GATT_SUCCESS) {
				broadcast(new Intent("BluetoothGattUpdate").putExtra("step", 0));
			}
		}

		@Override
		public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
			// Write results carry the target UUID and the GATT status, which BluetoothManager
			// compares with GATT_SUCCESS.
			broadcast(new Intent("BluetoothGattUpdate").putExtra("descriptor", descriptor.getUuid().toString())
					.putExtra("status", status));
		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
			broadcast(new Intent("BluetoothGattUpdate").putExtra("characteristic", characteristic.getUuid().toString())
					.putExtra("status", status));
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
			byte[] value = characteristic.getValue();
			// Empty notifications are dropped; only the first byte is sent, masked to 0-255, so
			// (byte) 0xFE arrives as 254 and not -2.
			if (value != null && value.length > 0) {
				broadcast(new Intent("BluetoothGattUpdate").putExtra("value", value[0] & 0xFF));
			}
		}
	}
}
