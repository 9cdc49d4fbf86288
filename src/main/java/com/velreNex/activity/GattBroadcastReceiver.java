/*
 * Reacts to Bluetooth broadcasts for BindMonitorQuipMentActivity and writes the results into that
 * activity's fields. Bluetooth being switched off and a disconnect of the bound device both send
 * message 17 to the activity's handler. A cache-refreshed broadcast sets connectState to 4 and
 * looks up three characteristics on the activity's service. Each one found is read if it allows
 * reads and gets notify or indicate enabled as its properties allow. Read broadcasts forward the
 * raw value bytes to the handler as message 136.
 */
package com.velreNex.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.velreNex.R;
import com.velreNex.util.DialogUtils;

import java.util.UUID;

class GattBroadcastReceiver extends BroadcastReceiver {
    final BindMonitorQuipMentActivity activity;
    /**
     * The default adapter is fetched once, when the receiver is created, and is only used to check
     * whether Bluetooth is still enabled.
     */
    public BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

    GattBroadcastReceiver(BindMonitorQuipMentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // This check stands apart from the if/else chain below, so a state-change intent is also
        // compared against those actions and matches none of them.
        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
            if (!bluetoothAdapter.isEnabled()) {
                activity.handler.sendEmptyMessage(17);
            }
        }
        if (intent.getAction().equals("com.broadcom.gatt.connection_state")// 如果是获取连接状态的广播
                ) {
            // 获得连接状态
            if (intent.getStringExtra("ADDRESS").equals(
                    activity.deviceCode)) {
                activity.connectState = intent.getBooleanExtra(
                        "CONNECTED", false) ? 2 : 0;
                if (activity.connectState == 0) {
                    DialogUtils.showMessageRes(activity,
                            R.string.device_disconnect);
                    activity.handler.sendEmptyMessage(17);
                }
            }
        } else if (intent.getAction().equals("com.broadcom.gatt.refreshed"
        // 如果是刷新缓存的广播
        )) {
            activity.connectState = 4;
            // Each lookup overwrites the activity's field, so a characteristic missing from the
            // service leaves the field null rather than holding an earlier object.
            activity.writeCharacteristic = activity.writeService.getCharacteristic(
                    activity.serviceUuid, activity.characteristicUuid);
            if (activity.writeCharacteristic != null) {
                // Once headerReceived is set, later refreshes skip the handshake.
                if (!activity.headerReceived) {
                    // 未握手过
                    activity.sendHandshake();
                }
                // 判断这个characteristic是否有读属性
                if ((activity.writeCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) != 0) {
                    activity.writeService
                            .readCharacteristic(activity.writeCharacteristic);
                }
                if ((activity.writeCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                    // 让其通知打开，即读打开
                    activity.setNotifyEnabled(true);
                } else if ((activity.writeCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) {
                    // not use
                }
            }
            // Uses the same service UUID with a fixed characteristic UUID. Unlike the write
            // characteristic, one that only indicates has indication enabled.
            activity.notifyCharacteristic = activity.writeService
                    .getCharacteristic(activity.serviceUuid,
                            UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb"));
            if (activity.notifyCharacteristic != null) {
                // 判断这个characteristic是否有读属性
                if ((activity.notifyCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) != 0) {
                    activity.writeService
                            .readCharacteristic(activity.notifyCharacteristic);
                }
                if ((activity.notifyCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                    // 让其通知打开，即读打开
                    activity.setNotifyEnabled(true);
                } else if ((activity.notifyCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) {
                    // Characteristics that only indicate go through setIndicateEnabled.
                    activity.setIndicateEnabled(true);
                }
            }

            // A third fixed characteristic on the same service, handled like the one above.
            activity.otherNotifyCharacteristic = activity.writeService
                    .getCharacteristic(activity.serviceUuid,
                            UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb"));
            if (activity.otherNotifyCharacteristic != null) {
                // 判断这个characteristic是否有读属性
                if ((activity.otherNotifyCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) != 0) {
                    activity.writeService
                            .readCharacteristic(activity.otherNotifyCharacteristic);
                }
                if ((activity.otherNotifyCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                    // 让其通知打开，即读打开
                    activity.setNotifyEnabled(true);
                } else if ((activity.otherNotifyCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) {
                    activity.setIndicateEnabled(true);
                }
            }
        } else if (intent.getAction().equals("com.broadcom.gatt.read")) {
            // getByteArrayExtra returns null when the intent has no VALUE extra, so msg.obj may be
            // null.
            byte[] data = intent
                    .getByteArrayExtra("VALUE");
            // obtainMessage takes a pooled Message instead of allocating a new one.
            Message msg = activity.handler.obtainMessage();
            msg.what = 136;
            msg.obj = data;
            activity.handler.sendMessage(msg);
        }
    }
}
