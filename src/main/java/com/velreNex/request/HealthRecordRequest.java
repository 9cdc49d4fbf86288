/*
 * Posts a health-record list query built from three caller-supplied values, and leaves response
 * handling to a HealthRecordRequestProcess created with recordType.
 */
package com.velreNex.request;

import android.content.Context;

import com.velreNex.request.process.HealthRecordRequestProcess;
import com.velreNex.request.process.RequestProcess;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;

public class HealthRecordRequest extends Request {

	/**
	 * Must supply startDate, healthrecordtype and usercode. send() copies them as they are, with
	 * no checks.
	 */
	private HashMap<String, Object> params;
	private int recordType;

	/**
	 * With this constructor recordType stays 0, and that 0 is what createProcess passes on.
	 */
	public HealthRecordRequest(Context context, HashMap<String, Object> params) {
		super(context);
		this.params = params;
	}

	public HealthRecordRequest(Context context,
			HashMap<String, Object> params2, int recordType) {
		super(context);
		this.params = params2;
		this.recordType = recordType;
	}

	@Override
	public void send() {
		RequestParams requestParams = this.createParams();
		requestParams.put("startDate", params.get("startDate"));
		requestParams.put("healthrecordtype", params.get("healthrecordtype"));
		requestParams.put("usercode", params.get("usercode"));
		client.post(getUrl("copd_health_record_list"), requestParams, this);
	}

	@Override
	protected RequestProcess createProcess() {
		// A new process is built on each call, carrying the recordType given at construction.
		return new HealthRecordRequestProcess(context, recordType);
	}

}
