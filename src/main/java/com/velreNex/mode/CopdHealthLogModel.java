package com.velreNex.mode;

import java.util.ArrayList;
import java.util.List;

/**
 * 日记列表
 */
public class CopdHealthLogModel extends RequestError {

	public int isHis;
	/** The asking page's log type, so that each page takes only its own replies. */
	public String type;
	public List<HealthLog> list = new ArrayList<HealthLog>();

	public static class HealthLog {
		public String date;
		public List<SportRecord> sportRecords = new ArrayList<SportRecord>();
	}
}
