/*
 * Dose unit list that reuses PrescribedMedication as its element type.
 */
package com.velreNex.mode;

import java.util.ArrayList;
import java.util.List;

/**
 * 药品剂量单位列表
 */
public class PrescribedMedicationUnitModel extends RequestError {

	public List<PrescribedMedication> list = new ArrayList<PrescribedMedication>();
}
