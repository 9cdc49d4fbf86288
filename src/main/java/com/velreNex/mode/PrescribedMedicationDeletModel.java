package com.velreNex.mode;

/**
 * 删除处方药品结果
 */
public class PrescribedMedicationDeletModel extends RequestError {

}
