package com.velreNex.mode;

/**
 * 删除我的提问结果
 */
public class MyAskDeleteModel extends RequestError {

}
