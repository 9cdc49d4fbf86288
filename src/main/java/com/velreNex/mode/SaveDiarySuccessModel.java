package com.velreNex.mode;

/**
 * 保存日记结果
 */
public class SaveDiarySuccessModel extends RequestError {

}
