/*
 * Lazily creates one StepSensorListener and hands the same instance to every caller.
 */
package com.velreNex.step.sensor;

/**
 * 计步服务共用的一个传感器监听器
 */
public class StepSensorProvider {
	private static StepSensorListener instance;

	/**
	 * Synchronized, so two callers arriving first at the same time still share one listener.
	 */
	public static synchronized StepSensorListener getInstance() {
		if (instance == null) {
			instance = new StepSensorListener();
		}
		return instance;
	}
}
