package com.velreNex.mode;

/**
 * 服药记录结果
 */
public class RecordUseMedicineModel extends RequestError {

}
