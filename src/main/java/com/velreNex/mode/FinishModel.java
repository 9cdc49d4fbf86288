/*
 * Carries one int finishCode beside the fields inherited from RequestError.
 */
package com.velreNex.mode;

/**
 * 关闭页面通知
 */
public class FinishModel extends RequestError {

	public int finishCode;
}
