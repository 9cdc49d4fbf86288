package com.velreNex.activity.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.velreNex.step.BinderStepService;

/**
 * Connects the daily sport fragment to the local step service. On connect, it casts the binder to
 * BinderStepService.LocalBinder, stores the service and registers the fragment's stepCallback. On
 * disconnect, it clears the stored reference.
 */
class StepServiceConnection implements ServiceConnection {

    StepServiceConnection(DailySportMeasureRightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast to LocalBinder only works for a binder handed out by BinderStepService in this
        // process.
        fragment.stepService = ((BinderStepService.LocalBinder) service).getService();
        // The listener is registered only after stepService is set, because the call goes through
        // that field.
        fragment.stepService.setListener(fragment.stepCallback);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // After a disconnect stepService is null, so any fragment code that uses it must check
        // first.
        fragment.stepService = null;
    }

    final DailySportMeasureRightFragment fragment;
}
