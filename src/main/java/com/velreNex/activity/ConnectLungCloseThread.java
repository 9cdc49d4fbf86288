/*
 * Shuts down the Bluetooth classic link for ConnectLungEquipmentActivity. The constructor takes
 * the current connect thread, receive thread and static socket, and clears those fields on the
 * activity. Building it on the calling thread therefore detaches the link at once, and run(),
 * usually on this new thread, interrupts the threads and closes the socket.
 */
package com.velreNex.activity;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;

class ConnectLungCloseThread extends Thread {
    final ConnectLungEquipmentActivity activity;
    // The connection open when this is made: a connection started after it is left alone.
    private final Thread connectThread;
    private final Thread receiveThread;
    private final BluetoothSocket socket;

    /**
     * Must be built before any new connection is stored. Otherwise the new threads and socket
     * would be captured and closed.
     */
    ConnectLungCloseThread(ConnectLungEquipmentActivity activity) {
        this.activity = activity;
        connectThread = activity.connectThread;
        receiveThread = activity.receiveThread;
        socket = ConnectLungEquipmentActivity.bluetoothSocket;
        // Clearing these now lets the activity start a fresh connection while the old one is still
        // being closed.
        activity.connectThread = null;
        activity.receiveThread = null;
        ConnectLungEquipmentActivity.bluetoothSocket = null;
    }

    @Override
    public void run() {
        if(connectThread != null) {
            connectThread.interrupt();
        }

        if(receiveThread != null) {
            receiveThread.interrupt();
        }

        if(socket != null) {
            try {
                // Closing the socket also breaks a read that is blocked in the receive thread,
                // which an interrupt alone may not do.
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }
}
