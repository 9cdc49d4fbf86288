/*
 * Fetches one page of the user's doctors from the address under "my_doctor_url". It stores them as
 * MyDoctor objects, with their count, in a MyDoctorModel.
 */
package com.velreNex.request.provider;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.velreNex.dao.MyDoctor;
import com.velreNex.mode.MyDoctorModel;
import com.velreNex.mode.RequestError;

/**
 * 我的医生列表（pullType、index）；count 为本页条数
 */
public class MyDoctorRequestProvider extends RequestProvider {

	public MyDoctorRequestProvider(Context context) {
		super(context, "my_doctor_url");
	}

	@Override
	protected RequestError createMode() {
		return new MyDoctorModel();
	}

	@Override
	protected void parse(RequestError mode, JSONObject json) {
		MyDoctorModel model = (MyDoctorModel) mode;
		model.myDoctors = list(json, "list", MyDoctor.class);
		// count is the size of this page only, not a total. It is 0 when data or list is absent.
		model.count = model.myDoctors.size();
	}
}
