/*
 * Holds MonitorEquipmentData entries in a list that starts empty.
 */
package com.velreNex.mode;

import java.util.ArrayList;
import java.util.List;

/**
 * 监测设备列表
 */
public class MonitorEquipmentModel extends RequestError {

	public List<MonitorEquipmentData> list = new ArrayList<MonitorEquipmentData>();
}
