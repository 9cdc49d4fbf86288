package com.velreNex.mode;

/**
 * 删除视频结果
 */
public class DelVideoModel extends RequestError {

}
