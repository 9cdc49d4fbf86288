/*
 * Posts code 4 with arg1 1000 to the fragment's uiHandler on each run, so StepMessageHandler
 * advances the elapsed time on its thread.
 */
package com.velreNex.activity.fragment;

import java.util.TimerTask;

class StepTimerTask extends TimerTask {

    final DailySportMeasureRightFragment fragment;

    StepTimerTask(DailySportMeasureRightFragment dailySportMeasureRightFragment) {
        fragment = dailySportMeasureRightFragment;
    }

    @Override
    public void run() {
        fragment.uiHandler.sendMessage(fragment.uiHandler.obtainMessage(4, 1000, 0));
    }
}
