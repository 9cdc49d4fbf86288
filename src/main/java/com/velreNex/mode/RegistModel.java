package com.velreNex.mode;

/**
 * 注册结果
 */
public class RegistModel extends RequestError {

}
