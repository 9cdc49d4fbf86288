/*
 * Upgrade controller for the SPI flash target: it sets memoryType to MEMORY_SPI and sends the
 * memory value 0x13000000, with type 0x13 in the top byte.
 */
package com.dialog.suota.bluetooth;

import android.content.Context;

/**
 * 把固件写入设备外接 SPI Flash 的升级控制（镜像位置 0，由设备选择较旧的一块）
 */
class GattController extends BluetoothManager {
	private static final int MEM_TYPE_SPI_IMAGE = 0x13;

	GattController(Context context, OtaUpdater owner) {
		super(context, owner);
		memoryType = MEMORY_SPI;
	}

	@Override
	int getMemDevValue() {
		return MEM_TYPE_SPI_IMAGE << 24;
	}
}
