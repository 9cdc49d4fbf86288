/*
 * Forwards a tap on a device row to the adapter's listener as onUnbind, with the row position
 * fixed at construction; with no listener set, the tap is ignored.
 */
package com.velreNex.adapter;

import android.view.View;

class MyDeviceItemClickListener implements View.OnClickListener {
    final MyDeviceAdapter adapter;
    final int position;

    MyDeviceItemClickListener(MyDeviceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onUnbind(position);
        }
    }
}
