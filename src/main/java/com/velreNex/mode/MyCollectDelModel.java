package com.velreNex.mode;

/**
 * 删除收藏结果
 */
public class MyCollectDelModel extends RequestError {

}
