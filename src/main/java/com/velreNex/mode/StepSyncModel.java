/*
 * Plain pair of step count and distance; it does not extend RequestError.
 */
package com.velreNex.mode;

/**
 * 计步同步
 */
public class StepSyncModel {

	public int steps;
	public float kilometer;
}
