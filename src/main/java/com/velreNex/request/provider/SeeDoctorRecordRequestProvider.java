/*
 * Fetches one page of see-doctor records from the address under "see_doctor_record_url". It fills
 * them, with their count, into the data object of a SeeDoctorRecordModel.
 */
package com.velreNex.request.provider;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.velreNex.dao.service.SeeDoctorRecord;
import com.velreNex.mode.RequestError;
import com.velreNex.mode.SeeDoctorRecordModel;

/**
 * 看病记录列表（pullType、index）；count 为本页条数
 */
public class SeeDoctorRecordRequestProvider extends RequestProvider {

	public SeeDoctorRecordRequestProvider(Context context) {
		super(context, "see_doctor_record_url");
	}

	@Override
	protected RequestError createMode() {
		return new SeeDoctorRecordModel();
	}

	@Override
	protected void parse(RequestError mode, JSONObject json) {
		// Writes into the data object the model already holds rather than replacing it.
		// SeeDoctorRecordModel must therefore create data itself.
		SeeDoctorRecordModel.Data data = ((SeeDoctorRecordModel) mode).data;
		data.records = list(json, "list", SeeDoctorRecord.class);
		// count is this page's record count, 0 when the reply has no list.
		data.count = data.records.size();
	}
}
