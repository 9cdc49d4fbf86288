/*
 * Nested reply for one page of health file records. The data field holds items, and each item
 * groups a time and a symptom with peak flow, a lung test, visit details, attack records and
 * medicine names. Nested objects and lists are created up front, so a fresh item has no null
 * parts.
 */
package com.velreNex.mode;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康档案的一页记录
 */
public class HealthFileModel extends RequestError {

	public HealthFileData data = new HealthFileData();

	public static class HealthFileData {
		public List<HealthFileItem> items = new ArrayList<HealthFileItem>();

		public static class HealthFileItem {
			public String time;
			public String symptom;
			public Pef pef = new Pef();
			public AsthmaTest asthmaTest = new AsthmaTest();
			public Treatment treatment = new Treatment();
			public List<AttackRecord> attackRecords = new ArrayList<AttackRecord>();
			public List<String> medicines = new ArrayList<String>();

			/** 早晚峰流速 */
			public static class Pef {
				/**
				 * These are boxed Integers, so a missing reading stays null instead of becoming 0.
				 * Unboxing a null value throws NullPointerException.
				 */
				public Integer morning;
				public Integer night;
			}

			/** 肺功能检测 */
			public static class AsthmaTest {
				public Double fev1;
				public Double fvc;
			}

			/** 就诊记录 */
			public static class Treatment {
				public String diagnosis;
				public String doctor;
				public String hospital;
				public String inducedCause;
				public String checkResult;
				public String doctorOrder;
				public String medicalRecord;
				public String firstAttackDate;
				public String treatmentDate;
				/**
				 * These visit-level fev1 and fvc values are kept apart from the AsthmaTest values
				 * of the same item.
				 */
				public Double fev1;
				public Double fvc;
			}

			/** 急性发作记录 */
			public static class AttackRecord {
				public String attackTime;
				public String createTime;
				public String inducementName;
				public String state;
				public String userCode;
				public Integer useMedicine;
				public List<AttackMedicine> medicines = new ArrayList<AttackMedicine>();

				public static class AttackMedicine {
					public String medicineCode;
					public String medicineName;
					public Integer pressNum;
				}
			}
		}
	}
}
