package com.velreNex.mode;

/**
 * 开始项目结果
 */
public class StartProjectSuccessModel extends RequestError {

}
