/*
 * Runs on the UI thread for each device-found broadcast. It adds or refreshes the device in the
 * activity's list, then asks the handler to try connecting.
 */
package com.velreNex.activity;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

class ConnectEquipmentDeviceFoundTask implements Runnable {
    final ConnectEquipmentReceiver receiver;
    final BluetoothDevice device;
    final int rssi;
    final int source;

    ConnectEquipmentDeviceFoundTask(ConnectEquipmentReceiver receiver, BluetoothDevice device, int rssi, int source) {
        this.receiver = receiver;
        this.device = device;
        this.rssi = rssi;
        this.source = source;
    }

    @Override
    public void run() {
        // Results that arrive after the scan has stopped are dropped, as are devices with no name
        // or an empty name.
        if(!ConnectEquipmentActivity.scanStopped && !TextUtils.isEmpty(this.device.getName())) {
            this.receiver.activity.deviceAdapter.updateDevice(this.device, this.rssi, this.source);
            // Message 2 makes the handler call startConnecting, but only while the scan is still
            // running.
            this.receiver.activity.handler.sendEmptyMessage(2);
        }

    }
}
