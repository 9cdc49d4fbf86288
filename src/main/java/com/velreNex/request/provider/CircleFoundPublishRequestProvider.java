/*
 * Overrides createRequest to hand a copy of the caller's parameters to SportCommpleteRequest. No
 * URL key is given to the base provider, and later changes to the caller's map do not reach the
 * request.
 */
package com.velreNex.request.provider;

import android.content.Context;

import com.velreNex.request.Request;
import com.velreNex.request.SportCommpleteRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 圈子发布
 */
public class CircleFoundPublishRequestProvider extends RequestProvider {

	public CircleFoundPublishRequestProvider(Context context) {
		super(context, null);
	}

	@Override
	public Request createRequest(Map<String, Object> params) {
		return new SportCommpleteRequest(context, new HashMap<String, Object>(params));
	}
}
