/*
 * Started service that takes a serialized Remind from the start intent under the key "remind" and
 * passes it through RemindThread to RemindHandler on the main thread. It owns the state the
 * handler uses: the reminder manager, the notifier, the wake lock and the end-date parser.
 * removeIfExpired and acquireWakeLock are the helpers the handler calls, and onDestroy releases
 * any lock still held.
 */
package com.velreNex.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;

import com.velreNex.remind.Remind;
import com.velreNex.remind.RemindManager;
import com.velreNex.remind.ReminderNotifier;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class RemindService extends Service {
	Handler handler;
    public static String remindAction = "com.velreNex.service.remind.ACTION_REMIND_SERVICE";
    private Context context;
    private String tag=RemindService.class.getName();
    PowerManager.WakeLock wakeLock;
    /**
     * End dates are parsed in yyyy-MM-dd form, so a parsed value is midnight at the start of that
     * day.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
    RemindManager remindManager;
    ReminderNotifier notifier;

	@Override
	@SuppressLint("HandlerLeak")
	public void onCreate() {
		context=this.getApplication();
        remindManager=RemindManager.getInstance(context);
        notifier=ReminderNotifier.getInstance(context);
		handler = new RemindHandler(this);
		super.onCreate();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
    /**
     * 如果过了截止日期，则删除提醒
     */
    final boolean removeIfExpired(Remind reminder){
    	boolean removed=false;
        if(reminder.endDate!=null){
        	// Comparing today's midnight with the end date's midnight keeps a reminder alive
        	// through its whole end day: an end date equal to today is not after itself, so
        	// removal only happens from the following day. A parse failure is only logged and the
        	// reminder is kept.
        	Calendar now = Calendar.getInstance();
        	now.set(Calendar.HOUR_OF_DAY, 0);
        	now.set(Calendar.MINUTE, 0);
        	now.set(Calendar.SECOND, 0);
        	now.set(Calendar.MILLISECOND,0);
    		try {
    			Date endDate = dateFormat.parse(reminder.endDate);
    			if(now.getTime().after(endDate)){
    				remindManager.removeRemind(reminder);
    				removed=true;
    			}
    		} catch (ParseException e) {
    			e.printStackTrace();
    		}
        }
        return removed;
    }
    
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if(intent!=null){
	       try{
	    	   Remind reminder = (Remind)intent.getSerializableExtra("remind");
	           // A missing reminder returns START_NOT_STICKY; a null intent or a failed cast is
	           // logged and falls through to START_STICKY.
	           if (reminder == null) {
	        		return START_NOT_STICKY;
	        	}
	           RemindThread remindThread=new RemindThread(this,reminder);
	           remindThread.start();
	       }
	       catch(Exception e){
	    	   e.printStackTrace();
	       }
		}
       return START_STICKY;
	}
	
	final void acquireWakeLock(){
		 PowerManager pm =
			        (PowerManager)this.getSystemService(Context.POWER_SERVICE);
			wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
			wakeLock.acquire();
	}
    

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(wakeLock!=null && wakeLock.isHeld()){
			wakeLock.release();
		}
	}

}
