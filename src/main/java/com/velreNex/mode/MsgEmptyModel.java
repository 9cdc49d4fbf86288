package com.velreNex.mode;

/**
 * 没有未读消息的通知
 */
public class MsgEmptyModel {
}
