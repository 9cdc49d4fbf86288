/*
 * Common supertype for circle requests that adds nothing to BaseRequest.
 */
package com.velreNex.request;

import android.content.Context;

/**
 * 圈子请求的共同类型
 */
public abstract class CircleRequest extends BaseRequest {

	public CircleRequest(Context context) {
		super(context);
	}
}
