/*
 * Started service that triggers a sport reminder check: each start request runs SportAlarmThread,
 * which posts a message that SportAlarmHandler handles on the main thread. The static helpers let
 * callers start and stop it without building the intent themselves.
 */
package com.velreNex.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

public class SportAlarmService extends Service {
    Handler handler = new Handler();
    public static String actionName = "com.velreNex.service.ACTION_SPORT_MEASURE_SERVICE";
    /**
     * Both helpers build the same explicit intent with the same action, so stop matches what start
     * launched.
     */
    public static void startSportAlarm(Context context){
    	Intent intent = new Intent(context,SportAlarmService.class);
		intent.setAction(actionName);
		context.startService(intent);
    }
    public static void stopSportAlarm(Context context){
    	Intent intent = new Intent(context,SportAlarmService.class);
		intent.setAction(actionName);
		context.stopService(intent);
    }

	@Override
	public void onCreate() {
		handler = new SportAlarmHandler(this);
		super.onCreate();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
    	SportAlarmThread calculateThread=new SportAlarmThread(this);
    	calculateThread.start();
    	return START_STICKY;
    }
    
	@Override
	public void onDestroy() {
		// Drops any queued message so no check runs after the service is destroyed.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

}
