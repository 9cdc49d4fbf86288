package com.velreNex.mode;

/**
 * 绑定设备结果
 */
public class BindDeviceModel extends RequestError {

}
