package com.velreNex.mode;

/**
 * 提交或删除就诊记录结果
 */
public class SeeDoctorRecordModelA extends RequestError {

}
