/*
 * Runs on the Timer's background thread and only posts message 0, so the countdown logic runs on
 * the handler's thread.
 */
package com.velreNex.step;

import java.util.TimerTask;

/**
 * 间隔固定的时间处理一次
 * 
 */
class TickTask extends TimerTask {
    final CountdownTimer timer;

    TickTask(final CountdownTimer timer) {
        super();
        this.timer = timer;
    }

    @Override
    public void run() {
        timer.handler.sendEmptyMessage(0);
    }
}
