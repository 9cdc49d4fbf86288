/*
 * Passes each distance to the application's addDistance, resets the counter, and posts a
 * StepSyncModel carrying the kilometres on EventBus.
 */
package com.velreNex.step;

import android.util.Log;

import com.velreNex.FeeDoctorApplication;
import com.velreNex.mode.StepSyncModel;

import de.greenrobot.event.EventBus;

class StepServiceDistanceListener implements DistanceCounter.DistanceListener {
    final StepService service;

    StepServiceDistanceListener(final StepService service) {
        this.service = service;
    }

    @Override
    public void onDistanceChanged(float kilometer) {
        Log.i(service.tag, "[SERVICE] DistanceDisplayer.Listene valueChanged: " + kilometer);
        ((FeeDoctorApplication)service.appContext).addDistance(kilometer);
        // DistanceCounter accumulates, so without this reset two one-step updates would add
        // 0.00055 and then 0.0011 km instead of 0.00055 twice.
        service.distanceCounter.reset();//重置距离的值
        StepSyncModel model=new StepSyncModel();
        model.kilometer=kilometer;
        EventBus.getDefault().post(model);
    }
}
