/*
 * When any message arrives, asks the shared SportReminderManager, built from the application
 * context, to check sport reminders; the message content is ignored.
 */
package com.velreNex.service;

import android.os.Handler;
import android.os.Message;

import com.velreNex.FeeDoctorApplication;
import com.velreNex.dailysport.SportReminderManager;

class SportAlarmHandler extends Handler {
	final SportAlarmService service;
	
	SportAlarmHandler(SportAlarmService service){
		this.service=service;
	}
	@Override
	public void handleMessage(Message msg) {
		SportReminderManager.getInstance(FeeDoctorApplication.getContext()).checkSport();
	}
}
