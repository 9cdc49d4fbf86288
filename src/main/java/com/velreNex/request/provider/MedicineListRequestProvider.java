/*
 * Builds the article-list request and fills the reply into one of two models, chosen by the type
 * given to the constructor. Type 1 fills a RightMedicineModel; any other value fills a
 * KnowAnskAnswerModel. Both read the same "list" array as RightMedicine items.
 */
package com.velreNex.request.provider;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.velreNex.dao.service.RightMedicine;
import com.velreNex.mode.KnowAnskAnswerModel;
import com.velreNex.mode.RequestError;
import com.velreNex.mode.RightMedicineModel;
import com.velreNex.request.Request;

import java.util.Map;

/**
 * 文章列表（pullType、index）：type 1 合理用药，2 懂问问
 */
public class MedicineListRequestProvider extends RequestProvider {
	private int type;

	public MedicineListRequestProvider(Context context, int type) {
		super(context, "medicine_list_url");
		this.type = type;
	}

	@Override
	public Request createRequest(Map<String, Object> params) {
		// Adds "type" to the caller's own map, so params must be non-null and modifiable. It is
		// then sent along with the caller's other entries.
		params.put("type", type);
		return super.createRequest(params);
	}

	@Override
	protected RequestError createMode() {
		return type == 1 ? new RightMedicineModel() : new KnowAnskAnswerModel();
	}

	@Override
	protected void parse(RequestError mode, JSONObject json) {
		// Uses the same type == 1 test as createMode, so each cast matches the model created for
		// this provider.
		if (type == 1) {
			((RightMedicineModel) mode).rightMedicine = list(json, "list", RightMedicine.class);
		} else {
			((KnowAnskAnswerModel) mode).rightMedicine = list(json, "list", RightMedicine.class);
		}
	}
}
