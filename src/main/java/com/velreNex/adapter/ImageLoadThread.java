/*
 * Thread that sends one message to the given handler, with the position set as both what and arg1.
 * Any work done on receipt runs on the handler's own thread, not on this one.
 */
package com.velreNex.adapter;

import android.os.Handler;
import android.os.Message;

class ImageLoadThread extends Thread {
    final ImageGridViewAdapter adapter;

    final Handler handler;
    final int position;

    ImageLoadThread(ImageGridViewAdapter adapter, Handler handler, int position) {
        this.adapter = adapter;
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void run() {
        Message replyMessage = handler.obtainMessage(position);
        replyMessage.arg1 = position;
        handler.sendMessage(replyMessage);
    }
}
