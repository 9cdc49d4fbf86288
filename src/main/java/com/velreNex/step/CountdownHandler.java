/*
 * Runs each tick on the thread that built the timer. It subtracts the interval, reports the
 * remaining value, and at zero or below stops the timer and reports finish.
 */
package com.velreNex.step;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
    final CountdownTimer timer;

    CountdownHandler(final CountdownTimer timer) {
        super();
        this.timer = timer;
    }

    @Override
    public void handleMessage(Message msg) {
        if (timer.listener != null) {
        	timer.remainingMillis = timer.remainingMillis - timer.intervalMillis;
            timer.listener.onTick(timer.remainingMillis);
        }
        // With the defaults of 60 and 1, the sixtieth tick leaves 0 and ends the countdown.
        if(timer.remainingMillis<=0){// 剩余时间为0的时候，关闭计时器
            timer.stop();
            if(timer.listener!=null){
                timer.listener.onFinish();
            }
        }
    }
}
