/*
 * Builds a HealthRecordModel tagged with the constructor's type before any parsing, so even a
 * failed request yields a model carrying that type. When the reply has data.list, the list is
 * converted to HealthRecord objects and stored in askAnswers; otherwise that field is left
 * untouched.
 */
package com.velreNex.request.process;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.velreNex.dao.service.HealthRecord;
import com.velreNex.mode.HealthRecordModel;
import com.velreNex.mode.RequestError;

/**
 * 健康记录回复：data.list 为按日的记录（最新在前）；type 区分发起界面
 */
public class HealthRecordRequestProcess extends RequestProcess {
	private int type;

	public HealthRecordRequestProcess(Context context, int type) {
		super(context);
		this.type = type;
	}

	@Override
	protected RequestError createMode() {
		HealthRecordModel mode = new HealthRecordModel();
		mode.type = type;
		return mode;
	}

	@Override
	protected void parse(RequestError mode, JSONObject json) {
		JSONObject data = json.getJSONObject("data");
		if (data != null && data.containsKey("list")) {
			((HealthRecordModel) mode).askAnswers = data.getJSONArray("list").toJavaList(HealthRecord.class);
		}
	}
}
