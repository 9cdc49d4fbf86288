package com.velreNex.step;

import java.util.ArrayList;

public class DistanceCounter implements StepObserver {

	private ArrayList<DistanceListener> listeners = new ArrayList<DistanceListener>();

	private int stepLength = 55; // 步长（厘米）
	float kilometers = 0;// 累计距离（千米）

	/**
	 * value is the number of new steps; each adds one step length, 55 / 100000 = 0.00055 km.
	 */
	@Override
	public void onStepsChanged(int value) {
		// cm to kilometer
		kilometers += value * stepLength / 100000.0;// 换成km单位
		notifyListeners();
	}

	public void addListener(DistanceListener listener) {
		listeners.add(listener);
	}

	public void notifyListeners() {
		for (DistanceListener listener : listeners) {
			listener.onDistanceChanged(kilometers);
		}
	}

	/**
	 * Clears the distance without notifying listeners.
	 */
	@Override
	public void reset() {
		kilometers = 0;
	}

	public interface DistanceListener {
		void onDistanceChanged(float distance);
	}
}
