package com.velreNex.activity;

import java.io.IOException;

/**
 * Runs on its own thread so closing the socket does not block the caller.
 */
class ConnectLungCloseThread extends Thread {
    final ConnectLungEquipmentActivity activity;

    ConnectLungCloseThread(ConnectLungEquipmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Worker threads are interrupted first. Closing the socket after that aborts any read
        // still blocked on it.
        if(this.activity.connectThread != null) {
            this.activity.connectThread.interrupt();
            this.activity.connectThread = null;
        }

        if(this.activity.receiveThread != null) {
            this.activity.receiveThread.interrupt();
            this.activity.receiveThread = null;
        }

        if(ConnectLungEquipmentActivity.bluetoothSocket != null) {
            try {
                ConnectLungEquipmentActivity.bluetoothSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The static socket is cleared even when close throws.
            ConnectLungEquipmentActivity.bluetoothSocket = null;
        }

    }
}
