/*
 * Carries the verification code string, an int from marker and a registration flag.
 */
package com.velreNex.mode;

/**
 * 获取效验码结果
 */
public class IdentifyCodeModel extends RequestError {

	public int from;
	public String identifyCode;
	public boolean hasRegist;
}
