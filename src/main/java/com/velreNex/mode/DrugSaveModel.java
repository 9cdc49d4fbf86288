package com.velreNex.mode;

/**
 * 保存用药结果
 */
public class DrugSaveModel extends RequestError {

}
