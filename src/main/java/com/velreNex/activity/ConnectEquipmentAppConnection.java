/*
 * Receives the bound GATT service for ConnectEquipmentActivity and stores it in the static
 * gattService field. Other code reads that field, including the receiver's refresh branch and the
 * handler's timeout branch. A failed initialize() ends the activity, and a successful one sets
 * state to 1.
 */
package com.velreNex.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.velreNex.R;
import com.velreNex.blueTooth.GattAppService;
import com.velreNex.util.DialogUtils;

class ConnectEquipmentAppConnection implements ServiceConnection {
    final ConnectEquipmentActivity activity;

    ConnectEquipmentAppConnection(ConnectEquipmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        ConnectEquipmentActivity.gattService = ((GattAppService.LocalBinder)binder).getService();
        if(!ConnectEquipmentActivity.gattService.initialize()) {
            this.activity.finish();
        }else {
            // State 1 means the service is ready. The receiver later raises it to 2 when connected
            // and to 4 when services are refreshed.
            this.activity.state = 1;
        }

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // After the handler's timeout branch has closed the service and cleared this field, a
        // later disconnect shows no message.
        if(ConnectEquipmentActivity.gattService != null) {
            DialogUtils.showMessage(this.activity, this.activity.getString(R.string.device_disconnect));
        }

    }
}
