/*
 * Background task that checks for a network connection, then sends the fragment's handler a
 * message. The message's what field holds either the response code that fragment.getResponseCode
 * returns for agreementUrl, or -5.
 */
package com.velreNex.activity.fragment;

import android.os.Message;

import com.tencent.open.utils.Util;

class AgreeServiceNetworkCheckTask implements Runnable {

    final AgreeServiceFragment fragment;

    AgreeServiceNetworkCheckTask(AgreeServiceFragment agreeServiceFragment) {
        fragment = agreeServiceFragment;
    }

    public void run() {
        // Message.obtain reuses a pooled Message rather than allocating a new one on each check.
        Message msg = Message.obtain();
        if (Util.checkNetWork(fragment.context)) {
            msg.what = fragment.getResponseCode(AgreeServiceFragment.agreementUrl);
        } else {
            // -5 is sent without calling getResponseCode, so no request is attempted when the
            // network check fails.
            msg.what = -5;
        }
        fragment.handler.sendMessage(msg);
    }
}
