/*
 * Static store for the GATT connection and the firmware data characteristic, shared by the upgrade
 * classes of this package. Each getter and setter is synchronized on the class, so a value set on
 * one thread is visible to others.
 */
package com.dialog.suota.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

/**
 * 升级过程中共用的 GATT 连接和固件数据特征值
 */
class GattHolder {
	private static BluetoothGatt gatt;
	private static BluetoothGattCharacteristic characteristic;

	static synchronized BluetoothGatt getGatt() {
		return gatt;
	}

	static synchronized void setGatt(BluetoothGatt value) {
		gatt = value;
	}

	static synchronized BluetoothGattCharacteristic getCharacteristic() {
		return characteristic;
	}

	static synchronized void setCharacteristic(BluetoothGattCharacteristic value) {
		characteristic = value;
	}
}
