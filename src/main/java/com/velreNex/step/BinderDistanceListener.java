/*
 * Forwards each distance from DistanceCounter to the service's current listener, reading the field
 * on every call and skipping the update while none is set.
 */
package com.velreNex.step;

/**
 * 服务计步生成距离的的监听器
 * 
 */
class BinderDistanceListener implements DistanceCounter.DistanceListener {
	final BinderStepService service;

	BinderDistanceListener(final BinderStepService service) {
		this.service = service;
	}

	@Override
	public void onDistanceChanged(float distance) {
		if (service.listener != null) {
			service.listener.onDistanceChanged(distance);
		}
	}
}
