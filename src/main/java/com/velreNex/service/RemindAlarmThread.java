/*
 * Background thread that only posts an empty message to the service's handler, handing the work to
 * that handler's thread.
 */
package com.velreNex.service;

import android.os.Message;

class RemindAlarmThread extends Thread {
	final RemindAlarmService service;
	RemindAlarmThread(RemindAlarmService service){
		this.service=service;
	}
	@Override
	public void run() {
		Message msg = service.handler.obtainMessage();
		service.handler.sendMessage(msg);
	}
}
