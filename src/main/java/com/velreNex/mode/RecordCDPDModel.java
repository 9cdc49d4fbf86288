/*
 * Result for one day's diary. It inherits the success, code and message fields and nests the day's
 * values in a CopdDiary. Callers fill that object through its setters and read it back through its
 * getters. Nothing here checks or converts the values.
 */
package com.velreNex.mode;

/**
 * 某天的日记
 */
public class RecordCDPDModel extends RequestError {

	/**
	 * Created when the model is built, so it is non-null unless something assigns null to this
	 * public field.
	 */
	public CopdDiary copdDirary = new CopdDiary();

	/**
	 * Plain holder of one day's values. Unset ints read as 0 and unset strings as null, so a
	 * caller cannot tell an unset number from a real zero.
	 */
	public static class CopdDiary {
		/**
		 * False by default, so a new diary reports that the day has no saved data until the setter
		 * is called.
		 */
		private boolean haveDate;
		private String symptomrecord;
		/**
		 * Int fields such as this one, attacktime and heartrate stay at 0 when the response does
		 * not set them.
		 */
		private int inhospital;
		private String oxygencure;
		private String mood;
		private int attacktime;
		/**
		 * Blood pressure and blood sugar are kept as text, so callers must parse them before
		 * comparing or doing arithmetic.
		 */
		private String bloodpressureheight;
		private String bloodpressurelow;
		private String bloodsugarfasting;
		private String bloodsugaraftereat;
		/**
		 * Heart rate is an int, unlike the text vitals above.
		 */
		private int heartrate;

		public boolean isHaveDate() {
			return haveDate;
		}

		public void setHaveDate(boolean haveDate) {
			this.haveDate = haveDate;
		}

		public String getSymptomrecord() {
			return symptomrecord;
		}

		public void setSymptomrecord(String symptomrecord) {
			this.symptomrecord = symptomrecord;
		}

		public int getInhospital() {
			return inhospital;
		}

		public void setInhospital(int inhospital) {
			this.inhospital = inhospital;
		}

		public String getOxygencure() {
			return oxygencure;
		}

		public void setOxygencure(String oxygencure) {
			this.oxygencure = oxygencure;
		}

		public String getMood() {
			return mood;
		}

		public void setMood(String mood) {
			this.mood = mood;
		}

		public int getAttacktime() {
			return attacktime;
		}

		public void setAttacktime(int attacktime) {
			this.attacktime = attacktime;
		}

		public String getBloodpressureheight() {
			return bloodpressureheight;
		}

		public void setBloodpressureheight(String bloodpressureheight) {
			this.bloodpressureheight = bloodpressureheight;
		}

		public String getBloodpressurelow() {
			return bloodpressurelow;
		}

		public void setBloodpressurelow(String bloodpressurelow) {
			this.bloodpressurelow = bloodpressurelow;
		}

		public String getBloodsugarfasting() {
			return bloodsugarfasting;
		}

		public void setBloodsugarfasting(String bloodsugarfasting) {
			this.bloodsugarfasting = bloodsugarfasting;
		}

		public String getBloodsugaraftereat() {
			return bloodsugaraftereat;
		}

		public void setBloodsugaraftereat(String bloodsugaraftereat) {
			this.bloodsugaraftereat = bloodsugaraftereat;
		}

		public int getHeartrate() {
			return heartrate;
		}

		public void setHeartrate(int heartrate) {
			this.heartrate = heartrate;
		}
	}
}
