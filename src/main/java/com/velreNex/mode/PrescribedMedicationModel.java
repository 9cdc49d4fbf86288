/*
 * Holds PrescribedMedication entries in a list that starts empty.
 */
package com.velreNex.mode;

import java.util.ArrayList;
import java.util.List;

/**
 * 处方药品列表
 */
public class PrescribedMedicationModel extends RequestError {

	public List<PrescribedMedication> list = new ArrayList<PrescribedMedication>();
}
