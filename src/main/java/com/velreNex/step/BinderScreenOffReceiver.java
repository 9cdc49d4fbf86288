/*
 * Listens for screen-off broadcasts and re-registers the sensor of the BinderStepService it was
 * built with. Other actions are ignored.
 */
package com.velreNex.step;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 屏幕关闭后部分手机停止上报传感器数据，重新注册传感器以继续计步
 */
class BinderScreenOffReceiver extends BroadcastReceiver {
	final BinderStepService service;

	BinderScreenOffReceiver(BinderStepService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
			// The sensor is unregistered before being registered again, so the service registers
			// it fresh.
			service.unregisterSensor();
			service.registerSensor();
		}
	}
}
