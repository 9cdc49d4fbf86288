/*
 * Configures the shared provider flow for control_medicine_url. It supplies a ControlMedicineModel
 * and fills its list from the reply's list entry as Medicine objects through the inherited helper.
 */
package com.velreNex.request.provider;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.velreNex.dao.Medicine;
import com.velreNex.mode.ControlMedicineModel;
import com.velreNex.mode.RequestError;

/**
 * 我的控制药列表
 */
public class ControlMedicineRequestProvider extends RequestProvider {

	public ControlMedicineRequestProvider(Context context) {
		super(context, "control_medicine_url");
	}

	@Override
	protected RequestError createMode() {
		return new ControlMedicineModel();
	}

	@Override
	protected void parse(RequestError mode, JSONObject json) {
		((ControlMedicineModel) mode).list = list(json, "list", Medicine.class);
	}
}
