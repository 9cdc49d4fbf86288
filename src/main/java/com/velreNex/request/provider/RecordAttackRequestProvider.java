/*
 * Fetches the day's attack records from the address under "record_attack_url" and stores them in a
 * RecordAttackModel. While parsing, it also broadcasts the number of records as a separate
 * AttackTimeModel event.
 */
package com.velreNex.request.provider;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.velreNex.dao.RecordAttack;
import com.velreNex.mode.AttackTimeModel;
import com.velreNex.mode.RecordAttackModel;
import com.velreNex.mode.RequestError;

import de.greenrobot.event.EventBus;

/**
 * 当天发作记录（attacktime）；另发出当天发作次数 AttackTimeModel
 */
public class RecordAttackRequestProvider extends RequestProvider {

	public RecordAttackRequestProvider(Context context) {
		super(context, "record_attack_url");
	}

	@Override
	protected RequestError createMode() {
		return new RecordAttackModel();
	}

	@Override
	protected void parse(RequestError mode, JSONObject json) {
		RecordAttackModel model = (RecordAttackModel) mode;
		model.attacks = list(json, "list", RecordAttack.class);
		AttackTimeModel attackTimeModel = new AttackTimeModel();
		// The count is the number of entries returned, so an absent list gives an attackTime of 0.
		attackTimeModel.attackTime = model.attacks.size();
		// The event is posted on the default EventBus from inside parse. It is separate from the
		// RecordAttackModel that this request yields.
		EventBus.getDefault().post(attackTimeModel);
	}
}
