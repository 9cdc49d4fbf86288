package com.velreNex.activity;

/**
 * Posted task that only calls setRefreshing() on the report's pull-to-refresh view.
 */
class SportCompleteReportRunnable implements Runnable {
	final SportCommpletReport report;

	SportCompleteReportRunnable(SportCommpletReport report) {
		this.report = report;
	}

	@Override
	public void run() {
		report.pullToRefreshScrollView.setRefreshing();
	}
}
