/*
 * Receives new step counts and resets; StepCounter and DistanceCounter implement it.
 */
package com.velreNex.step;

/**
 * 观察者
 * 
 */
public interface StepObserver {

	void onStepsChanged(int value);

	void reset();

}
