/*
 * Runs a firmware update on a Bluetooth LE device through one shared instance. connect resets the
 * retry state, registers three broadcast receivers and starts an InitTask. GATT updates then flow
 * to the controller, and progress, start and failure notices reach the OtaCallback, mostly through
 * runnables posted on the supplied handler. prepareUpgrade collects the characteristics it needs,
 * replaces the controller, loads the firmware file and starts the upgrade. A disconnect starts a
 * reconnect task, up to three times, unless scheduleReconnect has set closing.
 */
package com.dialog.suota.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.Log;

import com.dialog.suota.task.GattOperationTask;
import com.dialog.suota.util.FirmwareReader;
import com.dialog.suota.util.GattUuids;
import com.xiaoqu.aceband.ble.util.DebugUtil;
import com.xiaoqu.aceband.sdk.OtaCallback;

import java.io.IOException;

public class OtaUpdater {
    static final String TAG = "SpiUpdateUtil";
    /**
     * Set by the constructor. Because init builds an instance only while this is null, the
     * arguments of later init calls are ignored.
     */
    static OtaUpdater instance;
    OtaCallback callback;
    BroadcastReceiver gattReceiver;
    GattOperationTask task;
    private String filePath;
    Handler handler;
    BroadcastReceiver progressReceiver;
    BroadcastReceiver connectionReceiver;
    /**
     * Replaced by prepareUpgrade, and receivers read this field on each broadcast, so they reach
     * the new controller from then on.
     */
    public BluetoothManager controller;
    private Context context;
    // while set, a disconnect does not trigger a reconnect attempt
    private boolean closing;

    /**
     * Counts reconnect attempts since the last connect, which resets it; onConnectionState
     * compares it against 3.
     */
    private int retryCount;

    private OtaUpdater(Context context, String filePath, Handler handler, OtaCallback callback) {
        this.callback = callback;
        this.handler = handler;
        instance = this;
        this.context = context;
        this.filePath = filePath;
        this.controller = new GattController(context, instance);
    }

    public static OtaUpdater getInstance() {
        return instance;
    }

    /**
     * Creates the instance once under the class lock. A second call returns the existing instance
     * with its original context, path, handler and callback.
     */
    public static OtaUpdater init(Context context, String filePath, Handler handler, OtaCallback callback) {
        synchronized (OtaUpdater.class) {
            if (instance == null) {
                instance = new OtaUpdater(context, filePath, handler, callback);
            }
        }
        return instance;
    }

    /**
     * Only state 0 is acted on, and only while closing is false. In that case the stored gatt is
     * closed and then either failure is reported or a ReconnectTask for the same device starts.
     * Example: with retryCount at 2, a disconnect starts a third task and sets it to 3; the next
     * disconnect reports failure and starts no task.
     */
    final void onConnectionState(int state) {
        if (!closing) {
            if (state == 0) {
                Log.v(TAG, "device disconnected");
                if (GattHolder.getGatt() != null) {
                    GattHolder.getGatt().close();
                }
                if (!controller.isFinished() && !controller.hasError()) {
                }
                if (retryCount >= 3) {
                    reportFailure("try connect device more than 3 time connect fail");
                } else {
                    task = new ReconnectTask(this, context, controller.getDevice());
                    task.setReconnect(true);
                    task.execute();
                    retryCount++;
                }
            }
        }
    }

    /**
     * Walks every service of the stored gatt. Characteristics matching the four size, enable and
     * status UUIDs are added to the controller in service order. The one matching OTA_WRITE_UUID
     * goes to GattHolder, and if several match, the last one wins. The controller then processes
     * what was added.
     */
    private void discoverCharacteristics() {
        Log.d(TAG, "initMainScreenItems");
        for (BluetoothGattService macro : GattHolder.getGatt().getServices()) {
            for (BluetoothGattCharacteristic bgc : macro.getCharacteristics()) {
                if (bgc.getUuid().equals(GattUuids.ADDRESS_SIZE_UUID)) {
                    controller.characteristics.add(bgc);
                } else if (bgc.getUuid().equals(GattUuids.PATCH_SIZE_UUID)) {
                    controller.characteristics.add(bgc);
                } else if (bgc.getUuid().equals(GattUuids.ENABLE_UUID)) {
                    controller.characteristics.add(bgc);
                } else if (bgc.getUuid().equals(GattUuids.STATUS_UUID)) {
                    controller.characteristics.add(bgc);
                } else if (bgc.getUuid().equals(GattUuids.OTA_WRITE_UUID)) {
                    GattHolder.setCharacteristic(bgc);
                }
            }
        }
        controller.processCharacteristics();
    }

    public void reportProgress(int update) {
        handler.post(new ProgressRunnable(this, update));
    }

    /**
     * Clears closing and the retry count before registering, so each new session gets three fresh
     * reconnect attempts.
     */
    public void connect(BluetoothDevice mainControllerDevice) {
        closing = false;
        retryCount = 0;
        controller.setDevice(mainControllerDevice);
        registerReceivers();
    }

    public void reportFailure(String msg) {
        handler.post(new FailedRunnable(this, msg));
    }

    /**
     * Unregisters any earlier receivers, printing and ignoring IllegalArgumentException. It then
     * registers new receivers for the three actions and starts the connection only after they
     * exist, so broadcasts from the connection find them registered.
     */
    protected void registerReceivers() {
        if (gattReceiver != null) {
            try {
                context.unregisterReceiver(gattReceiver);
                context.unregisterReceiver(progressReceiver);
                context.unregisterReceiver(connectionReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        gattReceiver = new GattUpdateReceiver(this);
        progressReceiver = new ProgressReceiver(this);
        connectionReceiver = new ConnectionReceiver(this);
        context.registerReceiver(gattReceiver, new IntentFilter("BluetoothGattUpdate"));
        context.registerReceiver(progressReceiver, new IntentFilter("ProgressUpdate"));
        context.registerReceiver(connectionReceiver, new IntentFilter("ConnectionState"));

        task = new InitTask(this, context, controller.getDevice());
        task.execute();
    }

    /**
     * Takes the byte count from bits 0-7 and the patch count from bits 16-23 of data, then rounds
     * the bytes up to 32-bit words. Example: 0x00030009 gives 3 patches and 9 bytes, and ceil(9 /
     * 4.0) = 3 words.
     */
    public void logPatchInfo(int data) {
        int candidateCount = data & 0xFF;
        int patchCount = (data >> 16) & 0xFF;
        log("Patch Memory Info:\n\tNumber of patches = " + patchCount + "\n\tSize of patches = "
                + (int) Math.ceil(candidateCount / 4.0 /* round up to nr of 32-bit words */)
                + " words (" + candidateCount + " bytes)");
    }

    public void log(String message) {
        DebugUtil.logBle(message);
    }

    /**
     * Disconnects through the current controller before unregistering the receivers. Unregister
     * errors are printed and ignored.
     */
    public void destroy() {
        Log.d(TAG, "ondestroy");
        // close all open connections
        controller.disconnect();
        try{
        context.unregisterReceiver(gattReceiver);
        context.unregisterReceiver(progressReceiver);
        context.unregisterReceiver(connectionReceiver);
        }catch (IllegalArgumentException e){
            e.printStackTrace();
        }
    }

    /**
     * The order matters. Characteristics are collected first, then a fresh GattController keeps
     * only the device, and the firmware is read and prepared before startUpgrade runs. If the file
     * cannot be read, failure is reported and the method returns without starting.
     */
    public void prepareUpgrade() {
        discoverCharacteristics();
        BluetoothDevice mDevice = controller.getDevice();
        controller = new GattController(context, instance);
        controller.setDevice(mDevice);

        try {
            controller.setFile(FirmwareReader.fromPath(filePath));
            controller.prepareFile();
        } catch (IOException e) {
            e.printStackTrace();
            reportFailure("firmware file could not be read");
            return;
        }
        startUpgrade();
    }

    /**
     * Memory type 1 gets a block size of 20 * 12 = 240; any other type gets 1. The step 1
     * broadcast travels through GattUpdateReceiver to the controller, and the start notice is
     * posted to the callback.
     */
    public void startUpgrade() {
        Intent i = new Intent();
        int block = controller.memoryType == 1 ? 20 * 12 : 1;
        controller.getFile().setBlockSize(block);
        i.setAction("BluetoothGattUpdate");
        i.putExtra("step", 1);
        context.sendBroadcast(i);
        handler.post(new StartRunnable(this));
    }

    /**
     * Sets closing first, so the disconnect that follows starts no reconnect task, then posts
     * CloseRunnable to run after 1000 ms.
     */
    public void scheduleReconnect() {
        closing = true;
        handler.postDelayed(new CloseRunnable(this), 1000L);
    }
}
