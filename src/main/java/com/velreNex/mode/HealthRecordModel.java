/*
 * Holds an int type and a list of HealthRecord entries, which this class names askAnswers.
 */
package com.velreNex.mode;

import com.velreNex.dao.service.HealthRecord;
import java.util.ArrayList;
import java.util.List;

/**
 * 一周健康记录
 */
public class HealthRecordModel extends RequestError {

	public int type;
	public List<HealthRecord> askAnswers = new ArrayList<HealthRecord>();
}
