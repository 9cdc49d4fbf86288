/*
 * Result with a request type code and the history records, in a list that starts empty.
 */
package com.velreNex.mode;

import com.velreNex.dao.SportHistoryRecord;
import java.util.ArrayList;
import java.util.List;

/**
 * 运动历史
 */
public class SportHistoryRecordModel extends RequestError {

	public int requestType;
	public List<SportHistoryRecord> sportHistoryRecords = new ArrayList<SportHistoryRecord>();
}
