/*
 * Drives the lung device connection flow on the main thread from numbered messages. Message 1 is
 * the scan timeout, 2 a found device, 3 a finished connection, and 4 a failure. Message 20 sends a
 * fixed command, 18 shows the bind-success dialog, and 19 opens the monitor. The connecting,
 * connectState and bound values are read from the activity.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.velreNex.R;
import com.velreNex.util.DialogUtils;

class ConnectLungEquipmentHandler extends Handler {
    final ConnectLungEquipmentActivity activity;

    ConnectLungEquipmentHandler(ConnectLungEquipmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
        case 1:
            // scan/connect timeout
            this.activity.scanProgress = 0;
            // Timing out before any connection attempt only stops the scan.
            if(!this.activity.connecting) {
                this.activity.stopScan();
            } else if(this.activity.connectState != 2) {
                this.activity.connecting = false;
                DialogUtils.showMessage(this.activity, this.activity.getString(R.string.connect_fail));
                this.activity.stopScan();
            }
            break;
        case 2:
            // Unlike the equipment flow, this one also retries after the scan has stopped when an
            // attempt is in progress.
            if(!ConnectLungEquipmentActivity.scanStopped || this.activity.connecting) {
                this.activity.startConnecting();
            }
            break;
        case 3:
            if(this.activity.connecting) {
                // A bound device opens the measuring screen for result. An unbound one first goes
                // through requestBind.
                if(this.activity.bound) {
                    Intent intent = new Intent(this.activity, MearMonitorQuipMentActivity.class);
                    this.activity.startActivityForResult(intent, this.activity.REQUEST_CODE);
                } else {
                    this.activity.requestBind();
                }

                this.activity.stopScan();
            }
            break;
        // A reported failure ends the attempt at once, without waiting for the timeout.
        case 4:
            this.activity.connecting = false;
            DialogUtils.showMessage(this.activity, this.activity.getString(R.string.connect_fail));
            this.activity.stopScan();
            break;
        case 20:
            // The command is a fixed hex string passed to the static sendCommand.
            ConnectLungEquipmentActivity.sendCommand("ac31323334353637383930313233343501002431323334353637383930313233343092ae");
            break;
        case 18:
            this.activity.alertDialog = DialogUtils.showRemindDialog(this.activity, R.string.bindSuccess, new ConnectLungBindCallback(this));
            // Message 19 is posted after 3000 ms, so the monitor opens even if the dialog is left
            // unanswered.
            this.activity.handler.sendEmptyMessageDelayed(19, 3000L);
            break;
        case 19:
            this.activity.goToMonitor();
            break;
        default:
            break;
        }

    }
}
