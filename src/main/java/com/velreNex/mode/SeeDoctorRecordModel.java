/*
 * Result that nests a count and a record list in a Data object. Both are created eagerly, so
 * data.records starts non-null.
 */
package com.velreNex.mode;

import com.velreNex.dao.service.SeeDoctorRecord;
import java.util.ArrayList;
import java.util.List;

/**
 * 就诊记录列表
 */
public class SeeDoctorRecordModel extends RequestError {

	public Data data = new Data();

	public static class Data {
		public int count;
		public List<SeeDoctorRecord> records = new ArrayList<SeeDoctorRecord>();
	}
}
