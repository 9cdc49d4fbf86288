package com.velreNex.mode;

/**
 * 继续播放通知
 */
public class PlayModel {

}
