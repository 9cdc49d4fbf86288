/*
 * Second name for DelVideoRequest that adds nothing, so all behavior, including Handler-based
 * delivery, is inherited unchanged.
 */
package com.velreNex.request;

import android.content.Context;

import java.util.HashMap;

/**
 * 删除我的运动视频（与 DelVideoRequest 相同）
 */
public class DeleteVideoRequest extends DelVideoRequest {

	public DeleteVideoRequest(Context context, HashMap<String, Object> params) {
		super(context, params);
	}
}
