/*
 * Carries one long current value, zero until set.
 */
package com.velreNex.mode;

/**
 * 下载进度
 */
public class ProgressModel {

	public long current;
}
