/*
 * A reply model carrying only RequestError's result plus one int tag.
 */
package com.velreNex.request;

import com.velreNex.mode.RequestError;

/**
 * 只带结果的回复；requestCode 由发出请求的界面给出，用来认出自己的回复
 */
public class RequestSuccessModel extends RequestError {
	public int requestCode;
}
