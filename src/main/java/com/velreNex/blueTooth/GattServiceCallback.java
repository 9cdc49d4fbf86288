/*
 * Relays GATT client events as broadcasts restricted to the app's package, sent through the owning
 * GattAppService, and acts on connection changes through that service's bluetoothGatt. On connect
 * it configures the device and starts service discovery, whose completion is broadcast as a
 * refresh. On disconnect it either reconnects or disconnects, as the service decides. Notified
 * characteristic changes reuse the read path, so receivers see both as read broadcasts.
 */
package com.velreNex.blueTooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;

/**
 *  将GATT回调事件以广播形式发出，并在断开时按需重连
 */
class GattServiceCallback extends BluetoothGattCallback {

    final GattAppService service;

    GattServiceCallback(final GattAppService service) {
        super();

        this.service = service;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        final BluetoothDevice device = gatt.getDevice();

        Intent intent = new Intent("com.broadcom.gatt.connection_state");
        intent.putExtra("ADDRESS", device.getAddress());
        intent.putExtra("CONNECTED", newState == BluetoothProfile.STATE_CONNECTED);
        intent.putExtra("STATUS", status);
        // setPackage limits delivery to receivers inside this app.
        intent.setPackage(service.getPackageName());
        service.sendBroadcast(intent);

        // Discovery is only started here, and onServicesDiscovered broadcasts its outcome later.
        if (newState == BluetoothProfile.STATE_CONNECTED && service.bluetoothGatt != null) {
            service.configureDevice(device, 0xff, 2);
            service.bluetoothGatt.discoverServices();
        }

        if (newState == BluetoothProfile.STATE_DISCONNECTED && service.bluetoothGatt != null) {
            // connect() on the existing BluetoothGatt retries the same device without creating a
            // new connection object.
            if (service.shouldReconnect()) {
                service.bluetoothGatt.connect();
            } else {
                service.bluetoothGatt.disconnect();
            }
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        final BluetoothDevice device = gatt.getDevice();

        Intent intent = new Intent("com.broadcom.gatt.refreshed");
        intent.putExtra("ADDRESS", device.getAddress());
        intent.putExtra("STATUS", status);
        intent.setPackage(service.getPackageName());
        service.sendBroadcast(intent);
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt,
            BluetoothGattCharacteristic characteristic, int status) {
        // Failed reads send no broadcast, so the STATUS extra is always GATT_SUCCESS.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            Intent intent = new Intent("com.broadcom.gatt.read");
            intent.putExtra("UUID", characteristic.getUuid().toString());
            intent.putExtra("STATUS", status);
            intent.putExtra("VALUE", characteristic.getValue());
            intent.setPackage(service.getPackageName());
            service.sendBroadcast(intent);
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt,
            BluetoothGattCharacteristic characteristic) {
        // Change notifications carry no status, so success is passed in order to reuse the read
        // broadcast.
        onCharacteristicRead(gatt, characteristic, BluetoothGatt.GATT_SUCCESS);
    }
}
