/*
 * Result carrying the position of the unbound device.
 */
package com.velreNex.mode;

/**
 * 解绑设备结果
 */
public class UnbindDeviceModel extends RequestError {

	public int devicePosition;
}
