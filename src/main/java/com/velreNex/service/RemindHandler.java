/*
 * Handles a reminder handed over by RemindThread under a partial wake lock. It drops the reminder
 * if its end date has passed, otherwise shows a medicine or revisit notification, then releases
 * the lock.
 */
package com.velreNex.service;

import android.os.Handler;
import android.os.Message;

import com.velreNex.remind.Remind;
import com.velreNex.remind.ReminderNotifier;

class RemindHandler extends Handler {
	final RemindService service;

	RemindHandler(RemindService service) {
		this.service=service;
	}

	@Override
	public void handleMessage(Message msg) {
		
		// 给RemindService加锁,完成后关闭	
		if (service.wakeLock != null && service.wakeLock.isHeld()){
			service.wakeLock.release();
		}
		// acquireWakeLock overwrites the field, so any lock still held is released first rather
		// than left unreachable.
		service.acquireWakeLock();
		Remind reminder = (Remind) msg.obj;
		if (!service.removeIfExpired(reminder)) {
			// Type 1 is a medicine reminder; every other type is shown as a revisit reminder built
			// from its consultation set.
			if(reminder.type==1){// 服药提醒
				service.remindManager.updateReminds();
				service.notifier.showNotification("服药提醒", "请您在" + reminder.remindTime + "服用" + reminder.useMedicineSet.getMedicineName() + "药!", ReminderNotifier.ICON_RES, ReminderNotifier.NOTIFY_ID);
			}else{//复诊提醒
				service.notifier.showNotification("复诊提醒", "请您在" + reminder.consultaionSet.getVisitDateTime() + "进行复诊!", ReminderNotifier.ICON_RES, ReminderNotifier.NOTIFY_ID);
			}
		}
		if (service.wakeLock != null){
			service.wakeLock.release();
		}
	}

}
