/*
 * Turns the end of the connect countdown into message 1 on the activity's handler, so
 * AceBandHandler deals with the timeout. Ticks are ignored.
 */
package com.velreNex.activity;

import com.velreNex.step.CountdownTimer;

class AceBandTimeoutListener implements CountdownTimer.CountdownListener {
	final ConnectAceBandEquipmentActivity activity;
	
	AceBandTimeoutListener(ConnectAceBandEquipmentActivity activity){
		this.activity = activity;
	}
	@Override
	public void onFinish() {
		activity.handler.sendEmptyMessage(1);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		
	}
}
