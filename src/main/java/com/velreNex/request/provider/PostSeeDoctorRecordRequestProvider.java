/*
 * Posts a new see-doctor record, built from whatever parameters the caller passes, to the address
 * under "post_see_doctor_record_url". The reply becomes a SeeDoctorRecordModelA; parse is not
 * overridden here.
 */
package com.velreNex.request.provider;

import android.content.Context;

import com.velreNex.mode.RequestError;
import com.velreNex.mode.SeeDoctorRecordModelA;

/**
 * 新增看病记录（参数由界面给出）
 */
public class PostSeeDoctorRecordRequestProvider extends RequestProvider {

	public PostSeeDoctorRecordRequestProvider(Context context, int type) {
		super(context, "post_see_doctor_record_url");
	}

	@Override
	protected RequestError createMode() {
		return new SeeDoctorRecordModelA();
	}
}
