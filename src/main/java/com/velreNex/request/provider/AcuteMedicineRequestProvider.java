/*
 * Configures the shared provider flow for acute_medicine_url. It supplies an AcuteMedicineModel
 * and fills its list from the reply's list entry as Medicine objects, using the inherited list
 * helper.
 */
package com.velreNex.request.provider;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.velreNex.dao.Medicine;
import com.velreNex.mode.AcuteMedicineModel;
import com.velreNex.mode.RequestError;

/**
 * 我的急救药列表
 */
public class AcuteMedicineRequestProvider extends RequestProvider {

	public AcuteMedicineRequestProvider(Context context) {
		super(context, "acute_medicine_url");
	}

	@Override
	protected RequestError createMode() {
		return new AcuteMedicineModel();
	}

	@Override
	protected void parse(RequestError mode, JSONObject json) {
		((AcuteMedicineModel) mode).list = list(json, "list", Medicine.class);
	}
}
