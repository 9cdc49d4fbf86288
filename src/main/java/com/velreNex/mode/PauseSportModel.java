package com.velreNex.mode;

/**
 * 暂停康复运动结果
 */
public class PauseSportModel extends RequestError {

}
