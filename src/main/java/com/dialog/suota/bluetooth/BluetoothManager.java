/*
 * Drives the SUOTA firmware transfer as a step machine fed by broadcast intents: onGattUpdate
 * reads each GATT event, and onStatus reacts to the status bytes the device notifies. The GATT
 * connection and the data characteristic come from the static GattHolder, the image and its block
 * layout come from FirmwareReader, and the owning OtaUpdater is asked to prepare, reconnect or
 * report failure. Steps run in the order notify, memory type, block size, data, end. A write
 * acknowledgement or OK status that does not fit the current step is ignored, while any other
 * status byte fails the upgrade, except an image start at the memory step. Once error or finished
 * is set, all later events are dropped.
 */
package com.dialog.suota.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;

import com.dialog.suota.util.FirmwareReader;
import com.dialog.suota.util.GattUuids;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * SUOTA 升级步骤：打开状态通知 → 写存储类型 → 设备回 0x10 → 写块大小 → 逐块按20字节写数据，
 * 每块设备回 0x02 → 写 0xFE000000 结束 → 设备回 0x02 → 写 0xFD000000 重启设备
 */
public abstract class BluetoothManager {
	/**
	 * Value a subclass stores in memoryType; GattController uses it for its SPI flash target.
	 */
	static final int MEMORY_SPI = 1;
	/**
	 * Status bytes arrive as the first notified byte, unsigned, in the "value" extra.
	 */
	private static final int STATUS_OK = 0x02;
	private static final int STATUS_IMAGE_STARTED = 0x10;
	/**
	 * Command words are sent little-endian to ENABLE_UUID, so 0xFE000000 goes out as the bytes 00
	 * 00 00 FE.
	 */
	private static final int END_OF_TRANSFER = 0xFE000000;
	private static final int REBOOT = 0xFD000000;

	/**
	 * Current position in the transfer; STEP_NOTIFY is entered only from an intent carrying step
	 * 1, and each later step is set just before the write that leads into it.
	 */
	private static final int STEP_NOTIFY = 1;
	private static final int STEP_MEM_DEV = 2;
	private static final int STEP_BLOCK_SIZE = 3;
	private static final int STEP_DATA = 4;
	private static final int STEP_END = 5;

	final Context context;
	final OtaUpdater owner;
	final List<BluetoothGattCharacteristic> characteristics = new ArrayList<BluetoothGattCharacteristic>();
	int memoryType;
	private BluetoothDevice device;
	private FirmwareReader file;
	private int step;
	/**
	 * block is the index of the block being sent; chunk is the index of the 20-byte piece within
	 * it and is reset to 0 for each block.
	 */
	private int block;
	private int chunk;
	/**
	 * Set once the device acknowledges end of transfer; together with error, it makes onGattUpdate
	 * drop every further event.
	 */
	private boolean finished;
	private boolean error;

	BluetoothManager(Context context, OtaUpdater owner) {
		this.context = context;
		this.owner = owner;
	}

	/** 写入 ENABLE_UUID 的存储类型和镜像位置 */
	abstract int getMemDevValue();

	public void setDevice(BluetoothDevice device) {
		this.device = device;
	}

	public BluetoothDevice getDevice() {
		return device;
	}

	public void setFile(FirmwareReader file) {
		this.file = file;
	}

	public FirmwareReader getFile() {
		return file;
	}

	public boolean isFinished() {
		return finished;
	}

	public boolean hasError() {
		return error;
	}

	public void prepareFile() {
		// Call this once before the transfer, because block count and block lengths are computed
		// on the array after the check byte is appended.
		file.appendCrc();
	}

	/** 发现服务后检查升级所需的特征值都在 */
	public void processCharacteristics() {
		// Fails on fewer than four discovered characteristics or on no data characteristic in
		// GattHolder; fail only sets error, so the caller has to check hasError.
		if (characteristics.size() < 4 || GattHolder.getCharacteristic() == null) {
			fail("device has no SUOTA service");
		}
	}

	/**
	 * Closes and clears the shared connection, so later lookups in find see no GATT and return
	 * null.
	 */
	public void disconnect() {
		BluetoothGatt gatt = GattHolder.getGatt();
		if (gatt != null) {
			gatt.disconnect();
			gatt.close();
			GattHolder.setGatt(null);
		}
	}

	/**
	 * Intents carry one of these: step (0 after service discovery, 1 to begin), descriptor or
	 * characteristic with a write status, or value with a notified status byte. The branches test
	 * them in that order.
	 */
	public void onGattUpdate(Intent intent) {
		if (error || finished) {
			return;
		}
		int newStep = intent.getIntExtra("step", -1);
		// Service discovery finished; the owner takes it from here.
		if (newStep == 0) {
			owner.prepareUpgrade();
		} else if (newStep == STEP_NOTIFY) {
			step = STEP_NOTIFY;
			enableStatusNotification();
		} else if (intent.getIntExtra("status", BluetoothGatt.GATT_SUCCESS) != BluetoothGatt.GATT_SUCCESS) {
			fail("gatt write failed, status " + intent.getIntExtra("status", 0));
		} else if (intent.hasExtra("descriptor") && step == STEP_NOTIFY) {
			step = STEP_MEM_DEV;
			write(GattUuids.ENABLE_UUID, intBytes(getMemDevValue(), 4));
		} else if (intent.hasExtra("value")) {
			// A notified status byte; write acknowledgements never carry value, so they fall
			// through to the next branch.
			onStatus(intent.getIntExtra("value", 0));
		} else if (intent.hasExtra("characteristic")) {
			UUID uuid = UUID.fromString(intent.getStringExtra("characteristic"));
			// Block size accepted: start the block from its first chunk.
			if (uuid.equals(GattUuids.PATCH_SIZE_UUID) && step == STEP_BLOCK_SIZE) {
				step = STEP_DATA;
				chunk = 0;
				sendChunk();
			} else if (uuid.equals(GattUuids.OTA_WRITE_UUID) && step == STEP_DATA) {
				chunk++;
				sendChunk();
			}
		}
	}

	private void onStatus(int status) {
		// Device is ready for the image: start at block 0 by sending its length.
		if (status == STATUS_IMAGE_STARTED && step == STEP_MEM_DEV) {
			block = 0;
			writeBlockSize();
		} else if (status == STATUS_OK && step == STEP_DATA) {
			block++;
			// Example: with 3 blocks, the first 0x02 makes block 1 and progress 1 * 100 / 3 = 33;
			// the last one gives 100.
			progress(block * 100 / file.getBlockCount());
			if (block < file.getBlockCount()) {
				// The block size is resent only when it changes; with equal-size blocks that can
				// happen only for a shorter last block.
				if (file.getBlockLength(block) != file.getBlockLength(block - 1)) {
					writeBlockSize();
				} else {
					chunk = 0;
					sendChunk();
				}
			} else {
				// All blocks are sent: ask the device to end the transfer and wait for its 0x02.
				step = STEP_END;
				write(GattUuids.ENABLE_UUID, intBytes(END_OF_TRANSFER, 4));
			}
		} else if (status == STATUS_OK && step == STEP_END) {
			// finished is set before the reboot write, so onGattUpdate drops any GATT event that
			// follows.
			finished = true;
			// 设备重启会断开连接，此时不再重连
			owner.scheduleReconnect();
			write(GattUuids.ENABLE_UUID, intBytes(REBOOT, 4));
		} else if (status != STATUS_OK) {
			fail("SUOTA status 0x" + Integer.toHexString(status));
		}
	}

	/**
	 * Sends the current block's length as two little-endian bytes, e.g. 240 as F0 00, and waits
	 * for the write acknowledgement.
	 */
	private void writeBlockSize() {
		step = STEP_BLOCK_SIZE;
		write(GattUuids.PATCH_SIZE_UUID, intBytes(file.getBlockLength(block), 2));
	}

	// 当前块的下一段；本块写完后等设备回 0x02
	private void sendChunk() {
		// Returns null once chunk passes the block's end, which ends this block's write chain.
		byte[] data = file.getChunk(block, chunk);
		if (data != null) {
			BluetoothGattCharacteristic characteristic = GattHolder.getCharacteristic();
			characteristic.setValue(data);
			// Chunks are written without response; the memory type, the block size and the
			// commands use WRITE_TYPE_DEFAULT.
			characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
			GattHolder.getGatt().writeCharacteristic(characteristic);
		}
	}

	private void enableStatusNotification() {
		BluetoothGattCharacteristic status = find(GattUuids.STATUS_UUID);
		// A missing status characteristic or a missing 0x2902 descriptor fails the upgrade.
		BluetoothGattDescriptor descriptor = status == null ? null : status.getDescriptor(GattUuids.CLIENT_CONFIG_UUID);
		if (descriptor == null) {
			fail("status characteristic not found");
			return;
		}
		// Turns on local delivery of notifications; the descriptor write then turns them on at the
		// device, and its acknowledgement moves the step on.
		GattHolder.getGatt().setCharacteristicNotification(status, true);
		descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
		GattHolder.getGatt().writeDescriptor(descriptor);
	}

	private void write(UUID uuid, byte[] value) {
		BluetoothGattCharacteristic characteristic = find(uuid);
		if (characteristic == null) {
			fail("characteristic " + uuid + " not found");
			return;
		}
		characteristic.setValue(value);
		characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
		GattHolder.getGatt().writeCharacteristic(characteristic);
	}

	private BluetoothGattCharacteristic find(UUID uuid) {
		BluetoothGatt gatt = GattHolder.getGatt();
		// Looks the UUID up in the SUOTA service on every call and returns null when there is no
		// connection or no such service.
		BluetoothGattService service = gatt == null ? null : gatt.getService(GattUuids.SUOTA_SERVICE_UUID);
		return service == null ? null : service.getCharacteristic(uuid);
	}

	// 小端字节序
	private static byte[] intBytes(int value, int length) {
		byte[] bytes = new byte[length];
		for (int i = 0; i < length; i++) {
			bytes[i] = (byte) (value >> (8 * i));
		}
		return bytes;
	}

	private void progress(int percent) {
		// Sent only to this app's package, with the percentage in the "progess" extra.
		Intent intent = new Intent("ProgressUpdate").putExtra("progess", percent);
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}

	private void fail(String message) {
		// error is set before the owner is told, so events arriving during or after its failure
		// handling are dropped.
		error = true;
		owner.reportFailure(message);
	}
}
