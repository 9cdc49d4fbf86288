/*
 * Unpacks phone and identifyCode into an IdentifyCodeVerifyRequest. Both are cast to String, so
 * any other value type throws ClassCastException before a request is made.
 */
package com.velreNex.request.provider;

import android.content.Context;

import com.velreNex.request.IdentifyCodeVerifyRequest;
import com.velreNex.request.Request;

import java.util.Map;

/**
 * 效验码效验：phone、identifyCode
 */
public class IdentifyCodeVerifyRequestProvider extends RequestProvider {

	public IdentifyCodeVerifyRequestProvider(Context context) {
		super(context, null);
	}

	@Override
	public Request createRequest(Map<String, Object> params) {
		return new IdentifyCodeVerifyRequest(context, (String) params.get("phone"),
				(String) params.get("identifyCode"));
	}
}
