/*
 * Posts message 3 from the Timer's thread. For each one, VideoPlayHandler adds one to
 * elapsedSeconds and refreshes the total-time text.
 */
package com.velreNex.activity;

import java.util.TimerTask;

class TimeCounterTask extends TimerTask {
    final VideoPlayActivity2 activity;

    TimeCounterTask(VideoPlayActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(3);
    }
}
