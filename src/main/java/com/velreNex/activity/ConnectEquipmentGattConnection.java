/*
 * Receives the GATT service into the activity's instance field. If initialize() succeeds, it sets
 * state 1 and connects straight away to targetAddress when one is set. A failed initialize()
 * finishes the activity, and a disconnect clears the field.
 */
package com.velreNex.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.velreNex.blueTooth.GattAppService;

class ConnectEquipmentGattConnection implements ServiceConnection {
    final ConnectEquipmentActivity activity;

    ConnectEquipmentGattConnection(ConnectEquipmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // This connection keeps the service in the instance field service, not in the static
        // gattService.
        this.activity.service = ((GattAppService.LocalBinder)binder).getService();
        if(!this.activity.service.initialize()) {
            this.activity.finish();
        } else {
            this.activity.state = 1;
            // With no target address, the service is left ready but unconnected, and a connection
            // must be started elsewhere.
            if(!TextUtils.isEmpty(this.activity.targetAddress)) {
                this.activity.service.connect(this.activity.targetAddress);
            }

        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Code that uses activity.service, such as the handler's message 136, must run while this
        // field is non-null.
        this.activity.service = null;
    }
}
