/*
 * Carries one Remind from onStartCommand in a Message's obj field and posts it, so RemindHandler
 * receives it on the handler's thread.
 */
package com.velreNex.service;

import android.os.Message;

import com.velreNex.remind.Remind;

class RemindThread extends Thread {

	final RemindService service;
	final Remind reminder;
	
	public RemindThread(RemindService service,Remind reminder){
		this.service=service;
		this.reminder=reminder;
	}
	@Override
	public void run() {
		Message msg = service.handler.obtainMessage();
		msg.obj = reminder;
		service.handler.sendMessage(msg);
	}
}
