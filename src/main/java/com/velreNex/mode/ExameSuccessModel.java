package com.velreNex.mode;

/**
 * 提交自测结果
 */
public class ExameSuccessModel extends RequestError {

}
