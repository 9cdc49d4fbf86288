/*
 * Holds at most one GATT connection, to the last address passed to connect, and offers reads,
 * writes and notification or indication set-up on it. connect gets the adapter lazily, reuses the
 * connection for the same address, and otherwise closes it and opens a new one with a
 * GattServiceCallback. The reconnect flag is set by connect, cleared by disconnect or close, and
 * exposed to package code through shouldReconnect.
 */
package com.velreNex.blueTooth;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import java.util.UUID;

/**
 * 监测设备的BLE连接服务：连接、读写特征值、打开通知/指示，GATT事件由GattServiceCallback以广播发出
 */
public class GattAppService extends Service {
	private static final String TAG = GattAppService.class.getSimpleName();

	/**
	 * Action and extra key strings for the broadcasts; senders and receivers must use these exact
	 * values.
	 */
	public static final String ACTION_DEVICE_FOUND = "com.broadcom.gatt.device_found";
	public static final String ACTION_CONNECTION_STATE = "com.broadcom.gatt.connection_state";
	public static final String ACTION_GATT_REFRESHED = "com.broadcom.gatt.refreshed";
	public static final String ACTION_READ = "com.broadcom.gatt.read";

	public static final String EXTRA_DEVICE = "DEVICE";
	public static final String EXTRA_RSSI = "RSSI";
	public static final String EXTRA_DEVICE_TYPE = "SOURCE";
	public static final String EXTRA_DEVICE_NAME = "NAME";
	public static final String EXTRA_DEVICE_ADDRESS = "ADDRESS";
	public static final String EXTRA_STATUS = "STATUS";
	public static final String EXTRA_DATA = "VALUE";

	// 连接状态广播中的 GATT 状态码
	public static final int STATUS_CONNECTED = BluetoothGatt.GATT_SUCCESS;
	public static final int STATUS_DISCONNECTED = 0x13; // 对方断开
	public static final int STATUS_CONNECT_FAILURE = 0x85; // 连接失败(133)

	// 客户端特征配置描述符
	private static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

	private final IBinder binder = new LocalBinder();
	private BluetoothAdapter bluetoothAdapter;
	BluetoothGatt bluetoothGatt;
	private String deviceAddress;
	// 断开后是否自动重连，主动断开或关闭时为false
	private boolean reconnect;

	public class LocalBinder extends Binder {
		public GattAppService getService() {
			return GattAppService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		// 所有界面都解绑后释放连接
		close();
		return super.onUnbind(intent);
	}

	/**
	 * Gets the adapter once and keeps it; returns false when the system gives no Bluetooth manager
	 * or adapter.
	 */
	public boolean initialize() {
		if (bluetoothAdapter == null) {
			BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
			if (manager != null) {
				bluetoothAdapter = manager.getAdapter();
			}
		}
		if (bluetoothAdapter == null) {
			Log.e(TAG, "Unable to obtain a BluetoothAdapter.");
			return false;
		}
		return true;
	}

	public void connect(String address) {
		if (!initialize() || address == null) {
			Log.w(TAG, "BluetoothAdapter not initialized or unspecified address.");
			return;
		}
		// Set before either path, so both a reused and a new connection allow reconnecting.
		reconnect = true;
		// 同一设备复用已有的连接对象
		if (address.equals(deviceAddress) && bluetoothGatt != null) {
			bluetoothGatt.connect();
			return;
		}
		if (bluetoothGatt != null) {
			// Only one connection is kept, so the old one is closed before a different address is
			// opened.
			bluetoothGatt.close();
		}
		BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
		// autoConnect false asks for a direct connection now rather than waiting for the device to
		// appear.
		bluetoothGatt = device.connectGatt(this, false, new GattServiceCallback(this));
		deviceAddress = address;
	}

	public void disconnect(String address) {
		// Ignores any address but the current one; the GATT object is kept, so a later connect to
		// the same address reuses it.
		if (bluetoothGatt != null && address != null && address.equals(deviceAddress)) {
			reconnect = false;
			bluetoothGatt.disconnect();
		}
	}

	public void close() {
		// Unlike disconnect, this drops the object and the address, so the next connect builds a
		// new connection.
		reconnect = false;
		if (bluetoothGatt != null) {
			bluetoothGatt.close();
			bluetoothGatt = null;
		}
		deviceAddress = null;
	}

	final boolean shouldReconnect() {
		return reconnect;
	}

	/**
	 * 连接建立后设置连接参数：mtu 为期望的最大传输单元，priority 为 BluetoothGatt.CONNECTION_PRIORITY_* 之一
	 */
	final void configureDevice(BluetoothDevice device, int mtu, int priority) {
		if (bluetoothGatt != null && device.getAddress().equals(bluetoothGatt.getDevice().getAddress())) {
			// Both requests apply only when the device matches the open connection; other devices
			// are ignored.
			bluetoothGatt.requestConnectionPriority(priority);
			bluetoothGatt.requestMtu(mtu);
		}
	}

	public BluetoothGattCharacteristic getCharacteristic(UUID serviceUuid, UUID characteristicUuid) {
		if (bluetoothGatt == null) {
			return null;
		}
		BluetoothGattService gattService = bluetoothGatt.getService(serviceUuid);
		// Null when not connected or when the service or characteristic is missing, e.g. before
		// services are discovered.
		return gattService == null ? null : gattService.getCharacteristic(characteristicUuid);
	}

	public void readCharacteristic(BluetoothGattCharacteristic characteristic) {
		if (bluetoothGatt != null) {
			// The value arrives later through the GATT callback; the call's boolean result is not
			// kept.
			bluetoothGatt.readCharacteristic(characteristic);
		}
	}

	public void writeCharacteristic(BluetoothGattCharacteristic characteristic) {
		if (bluetoothGatt != null) {
			bluetoothGatt.writeCharacteristic(characteristic);
		}
	}

	public void setCharacteristicNotification(boolean enabled, BluetoothGattCharacteristic characteristic) {
		enableUpdates(characteristic, enabled, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
	}

	public void setCharacteristicIndication(boolean enabled, BluetoothGattCharacteristic characteristic) {
		enableUpdates(characteristic, enabled, BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
	}

	// 本地打开/关闭回调，并写设备端的配置描述符
	private void enableUpdates(BluetoothGattCharacteristic characteristic, boolean enabled, byte[] enableValue) {
		if (bluetoothGatt == null || characteristic == null) {
			return;
		}
		// The local switch alone does not make the device send; the descriptor write does.
		// Disabling writes the same disable value for both kinds.
		bluetoothGatt.setCharacteristicNotification(characteristic, enabled);
		// CLIENT_CONFIG_UUID is the standard Client Characteristic Configuration descriptor;
		// without it only the local setting changes.
		BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG_UUID);
		if (descriptor != null) {
			descriptor.setValue(enabled ? enableValue : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
			bluetoothGatt.writeDescriptor(descriptor);
		}
	}
}
