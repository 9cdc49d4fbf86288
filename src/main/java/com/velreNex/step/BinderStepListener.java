/*
 * Passes each running step total from StepCounter to the service's current listener, or drops it
 * when no listener is set.
 */
package com.velreNex.step;

/**
 * 服务计步生成进行计步的监听器
 * 
 */
class BinderStepListener implements StepCounter.StepCountListener {
	final BinderStepService service;

	BinderStepListener(final BinderStepService service) {
		this.service = service;
	}

	@Override
	public void onStepsChanged(int steps) {
		if (service.listener != null) {
			service.listener.onStepsChanged(steps);
		}
	}
}
