/*
 * Started service whose start requests each run a RemindAlarmThread, which posts a message that
 * RemindAlarmHandler handles on the main thread. It offers no binding and asks to be restarted
 * after being killed.
 */
package com.velreNex.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

public class RemindAlarmService extends Service {
    Handler handler = new Handler();
    public static String remindAlarmAction = "com.velreNex.service.ACTION_REMIND_SERVICE";

	@Override
	@SuppressLint("HandlerLeak")
	public void onCreate() {
		// Replaces the placeholder handler; onCreate runs before any start request, so the thread
		// always finds this one.
		handler = new RemindAlarmHandler(this);
		super.onCreate();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
    	RemindAlarmThread calculateThread=new RemindAlarmThread(this);
    	calculateThread.start();
    	return START_STICKY;
    }
    
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
