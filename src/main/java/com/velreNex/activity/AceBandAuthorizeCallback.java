/*
 * Reacts to the band SDK's authorization result. On success it binds the device the activity has
 * selected, passing the bind outcome to AceBandBindCallback, and shows a short toast. On error it
 * only shows a toast. Binding is skipped when selectedDevice is null, but the success toast still
 * appears.
 */
package com.velreNex.activity;

import android.widget.Toast;

import com.xiaoqu.aceband.sdk.AuthorizeCallback;

class AceBandAuthorizeCallback implements AuthorizeCallback{
	final ConnectAceBandEquipmentActivity activity;
	
	AceBandAuthorizeCallback(ConnectAceBandEquipmentActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onComplete(String clientUuid, String reponseJSONObject) {
		if (activity.selectedDevice != null) {
			// 绑定设备
			activity.sdkManager.bindDevice(activity.selectedDevice.getAddress(), activity.selectedDevice.getName(), new AceBandBindCallback(this));
		}
		
		Toast.makeText(activity, "验证成功", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(Exception e) {
		Toast.makeText(activity, "验证出错", Toast.LENGTH_SHORT).show();
	}
}
