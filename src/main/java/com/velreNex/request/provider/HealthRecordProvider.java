/*
 * Builds a HealthRecordRequest from a copy of the caller's parameters plus the recordType fixed at
 * construction. It passes no URL key to the base provider.
 */
package com.velreNex.request.provider;

import android.content.Context;

import com.velreNex.request.HealthRecordRequest;
import com.velreNex.request.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 健康记录；recordType 区分发起界面
 */
public class HealthRecordProvider extends RequestProvider {
	private int recordType;

	public HealthRecordProvider(Context context, int recordType) {
		super(context, null);
		this.recordType = recordType;
	}

	@Override
	public Request createRequest(Map<String, Object> params) {
		return new HealthRecordRequest(context, new HashMap<String, Object>(params), recordType);
	}
}
