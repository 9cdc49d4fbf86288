/*
 * Handles broadcasts for ConnectLungEquipmentActivity. Adapter state changes resume the LE scan or
 * close the screen, and device-found events go to a UI-thread task that updates the list.
 */
package com.velreNex.activity;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velreNex.R;
import com.velreNex.util.DialogUtils;

class ConnectLungEquipmentReceiver extends BroadcastReceiver {
    final ConnectLungEquipmentActivity activity;

    ConnectLungEquipmentReceiver(ConnectLungEquipmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Extras are read for every action, but only the device-found branch uses them.
        BluetoothDevice device = (BluetoothDevice)intent.getParcelableExtra("DEVICE");
        int rssi = intent.getIntExtra("RSSI", 0);
        int source = intent.getIntExtra("SOURCE", 0);
        if("android.bluetooth.adapter.action.STATE_CHANGED".equals(intent.getAction())) {
            // Scanning resumes only if it had not been stopped before Bluetooth went off. If
            // Bluetooth is now off, a message is shown and the screen closes.
            if(this.activity.bluetoothAdapter.isEnabled()) {
                if(!ConnectLungEquipmentActivity.scanStopped) {
                    this.activity.bluetoothAdapter.startLeScan(this.activity);
                }
            } else {
                DialogUtils.showMessageRes(this.activity, R.string.buletooth_disconnect);
                this.activity.finish();
            }
        }
        if("com.broadcom.gatt.device_found".equals(intent.getAction())) {
            this.activity.runOnUiThread(new ConnectLungDeviceFoundTask(this, device, rssi, source));
        }
    }
}
