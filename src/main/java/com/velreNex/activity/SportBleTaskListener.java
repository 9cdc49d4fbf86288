/*
 * Band task callback for SportActivity. Success sets isBandConnected and calls
 * updateBleState(true). Failure is an empty override, so the state is left unchanged.
 */
package com.velreNex.activity;

import com.xiaoqu.aceband.sdk.BleTaskListener;

class SportBleTaskListener implements BleTaskListener {
	final SportActivity sportActivity;
	SportBleTaskListener(SportActivity sportActivity){
		this.sportActivity=sportActivity;
	}	
	@Override
	public void onSuccess(String taskKey) {
		sportActivity.isBandConnected=true;
		sportActivity.updateBleState(true);
	}

	@Override
	public void onFailed(String taskKey) {
		
		
	}

}
