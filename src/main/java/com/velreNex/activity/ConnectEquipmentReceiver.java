/*
 * Handles adapter and GATT broadcasts for ConnectEquipmentActivity. When Bluetooth turns on it
 * resumes scanning, and when it turns off it closes the screen. Found devices are forwarded to the
 * UI thread. Connection changes for the monitored address set the activity state. A
 * services-refreshed event looks up two characteristics, reads them and subscribes to them. Read
 * values go to the handler as message 136.
 */
package com.velreNex.activity;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.velreNex.R;
import com.velreNex.util.DialogUtils;

import java.util.UUID;

class ConnectEquipmentReceiver extends BroadcastReceiver {
    final ConnectEquipmentActivity activity;
    /**
     * Both UUID fields are set only in the refreshed branch and keep their last values afterwards.
     */
    public UUID serviceUuid;
    public UUID charUuid;

    ConnectEquipmentReceiver(ConnectEquipmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // These extras are read for every action. Only the device-found branch uses them; for
        // other actions the device can be null and the ints default to 0.
        BluetoothDevice device = (BluetoothDevice)intent.getParcelableExtra("DEVICE");
        int rssi = intent.getIntExtra("RSSI", 0);
        int source = intent.getIntExtra("SOURCE", 0);
        byte[] value;
        if("android.bluetooth.adapter.action.STATE_CHANGED".equals(intent.getAction())) {
            // The activity itself is the LE scan callback. Scanning restarts only if it was not
            // stopped before Bluetooth went off.
            if(this.activity.bluetoothAdapter.isEnabled()) {
                if(!ConnectEquipmentActivity.scanStopped) {
                    this.activity.bluetoothAdapter.startLeScan(this.activity);
                }
            } else {
                DialogUtils.showMessageRes(this.activity, R.string.buletooth_disconnect);
                this.activity.finish();
            }
        }
        if("com.broadcom.gatt.device_found".equals(intent.getAction())) {
            // The update is posted to the UI thread because it changes the list adapter.
            this.activity.runOnUiThread(new ConnectEquipmentDeviceFoundTask(this, device, rssi, source));
        }
        if(intent.getAction().equals("com.broadcom.gatt.connection_state")) {
            // Only events for the monitored device code change the state. Reports for any other
            // address are ignored.
            if(intent.getStringExtra("ADDRESS").equals(this.activity.monitorData.getDevicecode())) {
                // A true CONNECTED extra maps to state 2 and anything else to 0. A missing extra
                // counts as disconnected.
                this.activity.state = intent.getBooleanExtra("CONNECTED", false)?2:0;

                if (this.activity.state==0){
                    DialogUtils.showMessage(this.activity, this.activity.getString(R.string.device_disconnect));
                }

            }
        } else if(intent.getAction().equals("com.broadcom.gatt.refreshed")) {
            this.activity.state = 4;
            // The ffe3 characteristic is looked up under the ffe1 service.
            this.serviceUuid = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
            this.charUuid = UUID.fromString("0000ffe3-0000-1000-8000-00805f9b34fb");
            this.activity.characteristic = ConnectEquipmentActivity.gattService.getCharacteristic(this.serviceUuid, this.charUuid);
            // property bits: 0x02 read, 0x10 notify, 0x20 indicate
            if(this.activity.characteristic != null) {
                // pendingScan is set by the handler after the first read, so the handshake is sent
                // only before data has arrived.
                if(!this.activity.pendingScan) {
                    this.activity.sendHandshake();
                }

                // Each bit is tested on its own. For example, properties 0x12 pass both 0x12 & 2 =
                // 2, which triggers a read, and 0x12 & 16 = 16, which enables notification.
                if((this.activity.characteristic.getProperties() & 2) != 0) {
                    ConnectEquipmentActivity.gattService.readCharacteristic(this.activity.characteristic);
                }

                if((this.activity.characteristic.getProperties() & 16) != 0) {
                    this.activity.setNotificationEnabled(true);
                } else if((this.activity.characteristic.getProperties() & 32) != 0) {
                }
            }

            // The second characteristic, ffe2, is looked up under the same service. The same flags
            // are checked, with indication used when notify is absent.
            this.activity.notifyCharacteristic = ConnectEquipmentActivity.gattService.getCharacteristic(this.serviceUuid, UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb"));
            if(this.activity.notifyCharacteristic != null) {
                if((this.activity.notifyCharacteristic.getProperties() & 2) != 0) {
                    ConnectEquipmentActivity.gattService.readCharacteristic(this.activity.notifyCharacteristic);
                }

                if((this.activity.notifyCharacteristic.getProperties() & 16) != 0) {
                    this.activity.setNotificationEnabled(true);
                } else if((this.activity.notifyCharacteristic.getProperties() & 32) != 0) {
                    this.activity.setIndicationEnabled(true);
                }
            }
        } else if(intent.getAction().equals("com.broadcom.gatt.read")) {
            value = intent.getByteArrayExtra("VALUE");
            Message message = this.activity.handler.obtainMessage();
            // The raw bytes travel as message obj, and the handler acts on the arrival of the
            // message.
            message.what = 136;
            message.obj = value;
            this.activity.handler.sendMessage(message);
        }

    }
}
