/*
 * Feeds each device the SDK finds into the activity's list adapter, then posts message 2 so
 * AceBandHandler shows the scan dialog unless scanning has stopped. The scan-finished signal is
 * ignored.
 */
package com.velreNex.activity;

import com.xiaoqu.aceband.ble.bean.BandDeviceBean;
import com.xiaoqu.aceband.sdk.ScanDeviceListener;

class AceBandScanListener implements ScanDeviceListener {
	
	final ConnectAceBandEquipmentActivity activity;
	
	AceBandScanListener(ConnectAceBandEquipmentActivity activity){
		this.activity = activity;
	}

	@Override
	public void scanFindOneDevice(BandDeviceBean device) {
		
		activity.deviceAdapter.addDevice(device);
		activity.handler.sendEmptyMessage(2);
	}

	@Override
	public void scanFinish() {
		
	}
}
