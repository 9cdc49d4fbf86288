/*
 * Step report holding the average and total counts as ints and a per-day list that starts empty.
 */
package com.velreNex.mode;

import java.util.ArrayList;
import java.util.List;

/**
 * 每日步数报告
 */
public class DailyReportModel extends RequestError {

	public int averageSteps;
	public int totalSteps;
	public List<DailyStepEntry> steps = new ArrayList<DailyStepEntry>();

	public static class DailyStepEntry {
		/** yyyy-MM-dd */
		public String date;
		public int stepCount;
	}
}
