/*
 * Runs on the Timer's thread and only posts message 1, which VideoPlayHandler treats as a progress
 * tick, so the UI work runs on the handler's thread.
 */
package com.velreNex.activity;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
    final VideoPlayActivity2 activity;

    ProgressTimerTask(VideoPlayActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(1);
    }
}
