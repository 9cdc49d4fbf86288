/*
 * On each message, records the current step counters, submits the day's summary during submit
 * hours, and clears the local database during clear hours, all under a partial wake lock.
 */
package com.velreNex.service;

import android.os.Handler;
import android.os.Message;

import com.velreNex.step.SyncTimeSlot;

class SportCalculateHandler extends Handler {
	final SportCalculateService service;
	
	SportCalculateHandler(SportCalculateService service){
		this.service=service;
	}
	@Override
	public void handleMessage(Message msg) {
		// 给SportCalculateService加锁,完成后关闭	
		if (service.wakeLock != null && service.wakeLock.isHeld()){
			service.wakeLock.release();
		}
		service.acquireWakeLock();
		SportCalculateService.StepRecord s = SportCalculateService.StepRecord.create();
		service.saveStepRecord(s);

		if(SyncTimeSlot.canSubmit(s.hour)){
			SportCalculateService.StepSummary ct = service.summarizeSteps(s.date);
			service.submitSteps(ct);
		}
		boolean canClear=SyncTimeSlot.canClearDbData(s.hour);
		service.clearLocalData(canClear);
		// When a submit was started, submitSteps or SportResponseHandler releases the lock;
		// otherwise it is released here.
		if (!SyncTimeSlot.canSubmit(s.hour) && service.wakeLock != null && service.wakeLock.isHeld()){
			service.wakeLock.release();
		}
	}
}
