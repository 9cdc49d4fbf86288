/*
 * Handles messages for MainVelreNexFragment on the looper of the thread that built it. A message
 * with what 1 must carry a SyncSchemeModel in obj and opens PatientDataValidationActivity with
 * that model's info, isRegist false and from "main". Other codes are ignored.
 */
package com.velreNex.activity.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.velreNex.activity.PatientDataValidationActivity;
import com.velreNex.mode.SyncSchemeModel;

class VelreNexHandler extends Handler {

	final MainVelreNexFragment fragment;

	VelreNexHandler(MainVelreNexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			SyncSchemeModel model = (SyncSchemeModel) msg.obj;

			Intent validateIntent = new Intent(fragment.context,
					PatientDataValidationActivity.class);
			validateIntent
					.putExtra("patientInfo", model.info);
			validateIntent.putExtra("isRegist", false);
			validateIntent.putExtra("from", "main");
			fragment.startActivity(validateIntent);
			break;

		default:
			break;
		}
	}
}
