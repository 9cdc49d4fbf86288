/*
 * Background thread that only posts an empty message to the service's handler, handing the sport
 * check to that thread.
 */
package com.velreNex.service;

import android.os.Message;

class SportAlarmThread extends Thread {
	final SportAlarmService service;
	SportAlarmThread(SportAlarmService service){
		this.service=service;
	}
	@Override
	public void run() {
		Message msg = service.handler.obtainMessage();
		service.handler.sendMessage(msg);
	}
}
