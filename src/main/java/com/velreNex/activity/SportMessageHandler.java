/*
 * Handler for SportActivity messages that only acts when what is 1. It checks whether the
 * Bluetooth adapter exists and is enabled. If not, it clears isBandConnected and calls
 * updateBleState(false). An enabled adapter leaves the state alone.
 */
package com.velreNex.activity;

import android.os.Handler;
import android.os.Message;

class SportMessageHandler extends Handler {
	final SportActivity sportActivity;
	SportMessageHandler(SportActivity sportActivity){
		this.sportActivity=sportActivity;
	}	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				boolean enable=sportActivity.bluetoothAdapter != null
						&& sportActivity.bluetoothAdapter.isEnabled();
				if(!enable){
					sportActivity.isBandConnected=enable;
					sportActivity.updateBleState(sportActivity.bluetoothAdapter != null
							&& sportActivity.bluetoothAdapter.isEnabled());
				}
				break;

			default:
				break;
		}
	}

}
