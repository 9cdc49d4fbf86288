/*
 * Serializable base whose public result fields every subclass inherits.
 */
package com.velreNex.mode;

import java.io.Serializable;

/**
 * 请求结果的基类：是否成功、服务器返回码及消息
 */
public class RequestError implements Serializable {

	public boolean isSuccess;
	public int code;
	public String msg;
}
