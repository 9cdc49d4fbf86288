/*
 * Receives the outcome of the bind started by AceBandAuthorizeCallback and only logs the SDK
 * message under the activity's TAG3 tag. Success and error are logged the same way, and neither
 * changes the activity's state.
 */
package com.velreNex.activity;

import android.util.Log;

import com.xiaoqu.aceband.sdk.BindOrUnBindDeviceCallback;

class AceBandBindCallback implements BindOrUnBindDeviceCallback {
	final AceBandAuthorizeCallback owner;
	
	AceBandBindCallback(AceBandAuthorizeCallback owner){
		this.owner = owner;
	}
	@Override
	public void onComplete(String message) {
		Log.i(ConnectAceBandEquipmentActivity.TAG3, "绑定设备" + message);
		
	}

	@Override
	public void onError(String message) {
		Log.i(ConnectAceBandEquipmentActivity.TAG3, "绑定设备" + message);
		
	}
}
