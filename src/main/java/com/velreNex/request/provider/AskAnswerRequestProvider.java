/*
 * Serves two lists from askanswer_list_url. With usercode in the parameters, the reply becomes a
 * MyAskModel of MyAskAnswer items; without it, an AskAnswerModel of AskAnswer items tagged with
 * the numeric from value. createMode and parse each re-check usercode, so both must see the same
 * parameters.
 */
package com.velreNex.request.provider;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.velreNex.dao.AskAnswer;
import com.velreNex.dao.MyAskAnswer;
import com.velreNex.mode.AskAnswerModel;
import com.velreNex.mode.MyAskModel;
import com.velreNex.mode.RequestError;

/**
 * 问答列表（index、pullType、keywords、usercode、from）；带 usercode 时为我的提问
 */
public class AskAnswerRequestProvider extends RequestProvider {

	public AskAnswerRequestProvider(Context context) {
		super(context, "askanswer_list_url");
	}

	private boolean isMine() {
		return params.get("usercode") != null;
	}

	@Override
	protected RequestError createMode() {
		if (isMine()) {
			return new MyAskModel();
		}
		AskAnswerModel mode = new AskAnswerModel();
		if (params.get("from") != null) {
			// from may be a number or a string; toString plus parseInt accepts both, but a
			// non-numeric value throws NumberFormatException.
			mode.from = Integer.parseInt(params.get("from").toString());
		}
		return mode;
	}

	@Override
	protected void parse(RequestError mode, JSONObject json) {
		if (isMine()) {
			((MyAskModel) mode).data.answers = list(json, "list", MyAskAnswer.class);
		} else {
			AskAnswerModel model = (AskAnswerModel) mode;
			model.data.items = list(json, "list", AskAnswer.class);
			// items and answers refer to the same list object.
			model.data.answers = model.data.items;
		}
	}
}
