/*
 * Converts accelerometer readings into StepDetector's scale and passes any steps detected to
 * registered observers. Each event is scaled into a reused array and fed to the detector. A
 * positive count is delivered while holding the same lock that add and remove use.
 */
package com.velreNex.step.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.velreNex.step.StepDetector;
import com.velreNex.step.StepObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 把加速度传感器三个轴的值换算到 StepDetector 的 0–4096 量程，检测到步数时通知观察者（步数增量）
 */
public class StepSensorListener implements SensorEventListener {
	private static final float DETECTOR_RANGE = 4096f;

	private final StepDetector detector = new StepDetector();
	private final List<StepObserver> observers = new ArrayList<StepObserver>();
	private final float[] scaled = new float[3];
	/**
	 * Defaults to plus or minus 2 g, using standard gravity 9.80665 m/s².
	 */
	private float maximumRange = 2 * 9.80665f;

	public void setMaximumRange(float maximumRange) {
		// Zero or negative ranges are ignored, since the range is used as a divisor below.
		if (maximumRange > 0) {
			this.maximumRange = maximumRange;
		}
	}

	public synchronized void addObserver(StepObserver observer) {
		// Adding the same observer twice has no effect, so it is notified only once per detection.
		if (!observers.contains(observer)) {
			observers.add(observer);
		}
	}

	public synchronized void removeObserver(StepObserver observer) {
		observers.remove(observer);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Only accelerometer events are used, even if this listener is registered for other
		// sensors.
		if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
			return;
		}
		// -maximumRange..maximumRange 映射到 0..4096
		for (int i = 0; i < scaled.length; i++) {
			// Maps the range to the detector's scale. With the default range, 0 m/s² gives (0 +
			// 19.6133) × 4096 / 39.2266 = 2048, and +19.6133 gives 4096.
			scaled[i] = (event.values[i] + maximumRange) * DETECTOR_RANGE / (2 * maximumRange);
		}
		int steps = detector.update(scaled, scaled.length);
		if (steps > 0) {
			// Iterating under the same lock as addObserver and removeObserver keeps the list from
			// changing during the loop.
			synchronized (this) {
				for (StepObserver observer : observers) {
					// Observers receive the steps from this event only, not a running total.
					observer.onStepsChanged(steps);
				}
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
