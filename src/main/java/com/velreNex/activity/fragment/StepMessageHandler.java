/*
 * Applies step updates on the thread that owns this Handler. Code 1 shows the step count carried
 * in arg1, code 4 advances the fragment's elapsed time by one, and unlisted codes go to the base
 * Handler.
 */
package com.velreNex.activity.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.text.DecimalFormat;

class StepMessageHandler extends Handler {

    final DailySportMeasureRightFragment fragment;

    StepMessageHandler(DailySportMeasureRightFragment dailySportMeasureRightFragment) {
        fragment = dailySportMeasureRightFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                super.handleMessage(msg);
                break;

            case 3:
                Bundle bundle = msg.getData();
                float distance = bundle.getFloat("distance");
                DecimalFormat format = new DecimalFormat("#.##");
                break;

            case 4:
                fragment.updateElapsedTime(1);
                break;

            // StepServiceListener posts this code with the count in arg1, so 1200 steps shows
            // "1200".
            case 1:
                int steps = msg.arg1;
                fragment.stepTv.setText(steps + "");
                break;
        }
    }

}
