/*
 * Carries one PrescribedMedication, null until assigned, under the name prscribeMedicationData.
 */
package com.velreNex.mode;

/**
 * 处方药品详情
 */
public class PrescribedMedicationDetaiModel extends RequestError {

	public PrescribedMedication prscribeMedicationData;
}
