/*
 * Checks connectivity and, when connected, gets getStatusCode's result for
 * SupermarketFragment.url. The outcome is sent as Message.what to the fragment's handler.
 */
package com.velreNex.activity.fragment;

import android.os.Message;

import com.tencent.open.utils.Util;

class SupermarketCheckNetworkTask implements Runnable {

    final SupermarketFragment fragment;

    SupermarketCheckNetworkTask(SupermarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Message msg = new Message();
        // 判断网络连接是否正常
        if(Util.checkNetWork(fragment.context)) {
            int statusCode = fragment.getStatusCode(SupermarketFragment.url);
            msg.what = statusCode;
        } else {
            // Offline, the handler receives -5 instead of a value from getStatusCode.
            msg.what = -5; //网络错误
        }
        fragment.handler.sendMessage(msg);
    }

}
