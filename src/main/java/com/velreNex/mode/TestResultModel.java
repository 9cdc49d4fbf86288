/*
 * Result holding four assessment items. Each is a TestItem with a text, an image path and a
 * status.
 */
package com.velreNex.mode;

/**
 * 定期评估状态
 */
public class TestResultModel extends RequestError {

	public TestItem testcopd = new TestItem();
	public TestItem testbreathe = new TestItem();
	public TestItem testchest = new TestItem();
	public TestItem testsynthesize = new TestItem();

	/**
	 * All four items are created eagerly, so callers can read text, image path and status without
	 * null checks. An unset status reads as 0.
	 */
	public static class TestItem {
		private String text;
		private String imagePath;
		/** 1 本期已完成 */
		private int status;

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}

		public String getImagePath() {
			return imagePath;
		}

		public void setImagePath(String imagePath) {
			this.imagePath = imagePath;
		}

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}
	}
}
