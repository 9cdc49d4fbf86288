/*
 * Fetches one page of a doctor's advice entries from the address under "my_doctor_detail_url". It
 * stores them as Doctoradvice objects in a MyDoctorDetialModel.
 */
package com.velreNex.request.provider;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.velreNex.dao.Doctoradvice;
import com.velreNex.mode.MyDoctorDetialModel;
import com.velreNex.mode.RequestError;

/**
 * 医生给我的医嘱列表（pullType、index、doctoruserid）；count 为本页条数
 */
public class MyDoctorDetialRequestProvider extends RequestProvider {

	public MyDoctorDetialRequestProvider(Context context) {
		super(context, "my_doctor_detail_url");
	}

	@Override
	protected RequestError createMode() {
		return new MyDoctorDetialModel();
	}

	@Override
	protected void parse(RequestError mode, JSONObject json) {
		MyDoctorDetialModel model = (MyDoctorDetialModel) mode;
		model.doctoradvices = list(json, "list", Doctoradvice.class);
		// Because list never returns null, count is safe to read here. It is 0 when the reply has
		// no list.
		model.count = model.doctoradvices.size();
	}
}
