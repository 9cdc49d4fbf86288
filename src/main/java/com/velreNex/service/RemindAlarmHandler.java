/*
 * When any message arrives, asks the shared RemindManager, built from the application context, to
 * check reminders; the message content is ignored.
 */
package com.velreNex.service;

import android.os.Handler;
import android.os.Message;

import com.velreNex.FeeDoctorApplication;
import com.velreNex.remind.RemindManager;

class RemindAlarmHandler extends Handler {
	final RemindAlarmService service;
	
	RemindAlarmHandler(RemindAlarmService service){
		this.service=service;
	}
	@Override
	public void handleMessage(Message msg) {
		RemindManager.getInstance(FeeDoctorApplication.getContext()).checkReminds();
	}
}
