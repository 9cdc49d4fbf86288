package com.velreNex.request;

import com.velreNex.mode.RequestError;

/**
 * 保存处方用药的结果
 */
public class PrescribedMedicationSaveModel extends RequestError {
}
