/*
 * Posts one message to the service's handler so the save, submit and clear cycle runs on the
 * handler's thread instead of this one.
 */
package com.velreNex.service;

import android.os.Bundle;
import android.os.Message;

class SportCalculateThread extends Thread {
	final SportCalculateService service;
	
	SportCalculateThread(SportCalculateService service){
		this.service=service;
	}
	@Override
	public void run() {
		Message msg = service.handler.obtainMessage();
		Bundle data = new Bundle();
		data.putFloat("tt", 0);
		msg.setData(data);
		service.handler.sendMessage(msg);
	}
}
