/*
 * Holds a list of AdviceDrug entries, which starts empty rather than null.
 */
package com.velreNex.mode;

import java.util.ArrayList;
import java.util.List;

/**
 * 医嘱用药记录
 */
public class AdviceDrugRecordModel extends RequestError {

	public List<AdviceDrug> adviceDrugs = new ArrayList<AdviceDrug>();
}
