package com.velreNex.mode;

/**
 * 效验码效验结果
 */
public class IdentifyCodeVerfiyModel extends RequestError {

}
