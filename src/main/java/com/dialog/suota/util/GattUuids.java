/*
 * UUID constants for the SUOTA service, its characteristics, and the notification descriptor that
 * BluetoothManager writes.
 */
package com.dialog.suota.util;

import java.util.UUID;

/**
 * SUOTA（空中升级）服务的特征值
 */
public class GattUuids {
	/**
	 * 16-bit UUID 0xFEF5 on the Bluetooth base UUID; find looks up every characteristic inside
	 * this service.
	 */
	public static final UUID SUOTA_SERVICE_UUID = UUID.fromString("0000fef5-0000-1000-8000-00805f9b34fb");
	/** 写入存储类型和镜像位置；0xFE000000 结束传输，0xFD000000 重启设备 */
	public static final UUID ENABLE_UUID = UUID.fromString("8082caa8-41a6-4021-91c6-56f9b954cc34");
	/** 设备端存储信息（补丁数量和大小） */
	public static final UUID ADDRESS_SIZE_UUID = UUID.fromString("6c53db25-47a1-45fe-a022-7c92fb334fd4");
	/** 每块数据的字节数 */
	public static final UUID PATCH_SIZE_UUID = UUID.fromString("9d84b9a3-000c-49d8-9183-855b673fda31");
	/** 固件数据 */
	public static final UUID OTA_WRITE_UUID = UUID.fromString("457871e8-d516-4ca1-9116-57d0b17b9cb2");
	/** 设备上报的状态（通知） */
	public static final UUID STATUS_UUID = UUID.fromString("5f78df94-798c-46f5-990a-b3eb6a065c88");
	/**
	 * Standard Client Characteristic Configuration descriptor (0x2902), written to turn on
	 * STATUS_UUID notifications.
	 */
	public static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
}
