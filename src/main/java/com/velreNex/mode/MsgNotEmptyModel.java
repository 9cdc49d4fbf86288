/*
 * Carries the unread question and message counts as ints, zero until set.
 */
package com.velreNex.mode;

/**
 * 有未读消息的通知
 */
public class MsgNotEmptyModel {

	public int ask_new_num;
	public int msg_new_num;
}
