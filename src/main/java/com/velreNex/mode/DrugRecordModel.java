/*
 * Holds drug records in a raw, untyped list, so readers must cast each element.
 */
package com.velreNex.mode;

import java.util.ArrayList;
import java.util.List;

/**
 * 用药记录列表
 */
public class DrugRecordModel extends RequestError {

	public List drugRecords = new ArrayList();
}
