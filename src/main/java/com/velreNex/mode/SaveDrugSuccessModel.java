package com.velreNex.mode;

/**
 * 保存用药记录结果
 */
public class SaveDrugSuccessModel extends RequestError {

}
