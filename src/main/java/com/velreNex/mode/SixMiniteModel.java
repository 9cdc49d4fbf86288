/*
 * Result holding the six-minute walk detections in a list that is non-null unless replaced.
 */
package com.velreNex.mode;

import com.velreNex.dao.SixDetection;
import java.util.ArrayList;
import java.util.List;

/**
 * 六分钟步行记录
 */
public class SixMiniteModel extends RequestError {

	public List<SixDetection> sixDetections = new ArrayList<SixDetection>();
}
