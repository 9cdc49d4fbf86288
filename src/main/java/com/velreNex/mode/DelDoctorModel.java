package com.velreNex.mode;

/**
 * 删除医生结果
 */
public class DelDoctorModel extends RequestError {

}
