package com.velreNex.mode;

/**
 * 关注医生结果
 */
public class ConnectDoctorModel extends RequestError {

}
