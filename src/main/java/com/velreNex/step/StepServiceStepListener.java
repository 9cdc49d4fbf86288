/*
 * Receives each total from the service's StepCounter, which holds only the steps added since the
 * last reset.
 */
package com.velreNex.step;

import android.util.Log;

import com.velreNex.FeeDoctorApplication;
import com.velreNex.mode.StepSyncModel;

import de.greenrobot.event.EventBus;

/**
 * 计步监听 {@link StepCounter.StepCountListener#onStepsChanged(int)}<br/>
 * 把步数交给Application，重置计步器并通过事件总线发出
 * <ul>
 * <li>{@link StepSyncModel}</li>
 * </ul>
 * 
 */
class StepServiceStepListener implements StepCounter.StepCountListener {
	final StepService service;

	StepServiceStepListener(final StepService service) {
		this.service = service;
	}

	@Override
	public void onStepsChanged(int steps) {
		Log.i(service.tag, "[SERVICE] StepDisplayer.Listene stepsChanged: "
				+ steps);
		((FeeDoctorApplication) service.appContext).addSteps(steps);
		// Resetting turns the next total into an increment: after a confirmed run of 8, the next
		// step arrives as 1, not 9, so addSteps never counts a step twice.
		service.stepCounter.reset();
		StepSyncModel model = new StepSyncModel();
		model.steps = steps;
		EventBus.getDefault().post(model);
	}
}
