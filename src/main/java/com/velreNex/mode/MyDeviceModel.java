/*
 * Holds MyDevice entries in a list that starts empty.
 */
package com.velreNex.mode;

import com.velreNex.dao.MyDevice;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的设备列表
 */
public class MyDeviceModel extends RequestError {

	public List<MyDevice> myDevices = new ArrayList<MyDevice>();
}
