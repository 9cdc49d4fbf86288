/*
 * Drives the equipment connection flow on the main thread from numbered messages. The scan
 * countdown posts 1 on timeout, each found device posts 2, the first data read posts 136, and 136
 * in turn posts 3 to leave for the next screen. State and flags live on the activity and are
 * written by the receiver and the service connections.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.velreNex.R;
import com.velreNex.util.DialogUtils;

class ConnectEquipmentHandler extends Handler {
    final ConnectEquipmentActivity activity;

    ConnectEquipmentHandler(ConnectEquipmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
        case 1:
            // scan/connect timeout
            this.activity.scanProgress = 0;
            // If no device is ready when time runs out, only the scan stops.
            if(!this.activity.deviceReady) {
                this.activity.stopScan();
            } else if(this.activity.state != 2) {
                DialogUtils.showMessage(this.activity, this.activity.getString(R.string.connect_fail));
                this.activity.state = 0;
                // Closing and clearing the static service is the reason the app connection's
                // disconnect callback then shows no message.
                if(ConnectEquipmentActivity.gattService != null) {
                    ConnectEquipmentActivity.gattService.close();
                    ConnectEquipmentActivity.gattService = null;
                }
                this.activity.stopScan();
            }
            break;
        case 2:
            // Each found device retries the connection while scanning continues, so several
            // results may call startConnecting more than once.
            if(!ConnectEquipmentActivity.scanStopped) {
                this.activity.startConnecting();
            }
            break;
        case 3:
            if(this.activity.deviceReady) {
                if(this.activity.connectDialog != null && this.activity.connectDialog.isShowing()) {
                    this.activity.connectDialog.dismiss();
                }

                Intent intent;
                // An unbound device goes to the binding screen and a bound one goes to device
                // sync. Both screens are started for result with finishRequestCode.
                if(!this.activity.bound) {
                    intent = new Intent(this.activity, BindMonitorQuipMentActivity.class);
                } else {
                    intent = new Intent(this.activity, SyncDeviceInfoActivity.class);
                }

                this.activity.startActivityForResult(intent, this.activity.finishRequestCode);
                this.activity.stopScan();
            }
            break;
        case 136:
            // first data read from the device: continue and turn off further updates
            if(!this.activity.pendingScan) {
                this.sendEmptyMessage(3);
                // Uses the instance service from the GATT connection, not the static gattService.
                this.activity.service.setCharacteristicNotification(false, this.activity.characteristic);
                this.activity.service.setCharacteristicIndication(false, this.activity.characteristic);
                // Setting pendingScan makes this branch run once. It also stops the receiver from
                // sending the handshake again on a later refresh.
                this.activity.pendingScan = true;
            }
            break;
        default:
            break;
        }

    }
}
