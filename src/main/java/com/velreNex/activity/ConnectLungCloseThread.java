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

        if(this.activity.readThread != null) {
            this.activity.readThread.interrupt();
            this.activity.readThread = null;
        }

        if(ConnectLungEquipmentActivity.socket != null) {
            try {
                ConnectLungEquipmentActivity.socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The static socket is cleared even when close throws.
            ConnectLungEquipmentActivity.socket = null;
        }

    }
}
