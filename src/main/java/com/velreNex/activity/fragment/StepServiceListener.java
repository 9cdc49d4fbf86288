/*
 * Forwards step service callbacks to the fragment's uiHandler as messages, so StepMessageHandler
 * updates views on the handler's thread. Steps go as code 1 with the value in arg1. Distance goes
 * as code 3 with the value in a bundle under "distance".
 */
package com.velreNex.activity.fragment;

import android.os.Bundle;
import android.os.Message;

import com.velreNex.step.BinderStepService;

class StepServiceListener implements BinderStepService.ServiceListener {

    final DailySportMeasureRightFragment fragment;

    StepServiceListener(DailySportMeasureRightFragment dailySportMeasureRightFragment) {
        fragment = dailySportMeasureRightFragment;
    }

    @Override
    public void onStepsChanged(int value) {
        fragment.uiHandler.sendMessage(fragment.uiHandler.obtainMessage(1, value, 0));
    }

    @Override
    public void onDistanceChanged(float value) {
        Bundle bundle = new Bundle();
        bundle.putFloat("distance", value);
        Message message = fragment.uiHandler.obtainMessage(3);
        message.setData(bundle);
        fragment.uiHandler.sendMessage(message);
    }


}
