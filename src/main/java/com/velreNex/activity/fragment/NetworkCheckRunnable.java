/*
 * Checks connectivity and puts the result into a Message for the fragment's handler. When a
 * connection exists, message.what is the result of fetchResponseCode for the shared url; otherwise
 * it is -5.
 */
package com.velreNex.activity.fragment;

import android.os.Message;

import com.tencent.open.utils.Util;

class NetworkCheckRunnable implements Runnable {
    final MyTaskTestWebFragment fragment;

    NetworkCheckRunnable(MyTaskTestWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Message.obtain takes a Message from the shared pool instead of allocating one.
        Message message = Message.obtain();
        if (Util.checkNetWork(fragment.context)) {
            message.what = fragment.fetchResponseCode(MyTaskTestWebFragment.url);
        } else {
            message.what = -5;
        }
        fragment.handler.sendMessage(message);
    }
}
