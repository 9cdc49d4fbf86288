/*
 * One month's scores: four TestStore holders, each created up front and each wrapping a single
 * teststore string.
 */
package com.velreNex.mode;

/**
 * 某月的评估得分
 */
public class HealthAssessment {

	public TestStore testcopd = new TestStore();
	public TestStore testbreathe = new TestStore();
	public TestStore testchest = new TestStore();
	public TestStore testsynthesize = new TestStore();

	public static class TestStore {
		/**
		 * Kept as a string exactly as set; no parsing happens here.
		 */
		private String teststore;

		public String getTeststore() {
			return teststore;
		}

		public void setTeststore(String teststore) {
			this.teststore = teststore;
		}
	}
}
