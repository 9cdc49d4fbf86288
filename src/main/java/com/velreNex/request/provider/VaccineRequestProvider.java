/*
 * Fetches vaccination records from the address under "vaccine_url" and broadcasts them as a
 * VaccineModel on the default EventBus. createMode is not overridden, so the request's own model
 * is the base RequestError.
 */
package com.velreNex.request.provider;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.velreNex.dao.Vaccine;
import com.velreNex.mode.RequestError;
import com.velreNex.mode.VaccineModel;

import de.greenrobot.event.EventBus;

/**
 * 疫苗接种记录；成功后发出 VaccineModel
 */
public class VaccineRequestProvider extends RequestProvider {

	public VaccineRequestProvider(Context context) {
		super(context, "vaccine_url");
	}

	@Override
	protected void parse(RequestError mode, JSONObject json) {
		// The posted model is created here, so the mode argument passed in is left unfilled.
		VaccineModel vaccineModel = new VaccineModel();
		// Reads data.vaccineList. The list is empty and count is 0 when it is absent.
		vaccineModel.data.vaccineList = list(json, "vaccineList", Vaccine.class);
		vaccineModel.data.count = vaccineModel.data.vaccineList.size();
		EventBus.getDefault().post(vaccineModel);
	}
}
