/*
 * Wraps two unread counts inside data, which is created up front.
 */
package com.velreNex.mode;

/**
 * 未读消息及问答数
 */
public class MessageNumberModel extends RequestError {

	public Data data = new Data();

	public static class Data {
		public int msgNewNum;
		public int askNewNum;
	}
}
