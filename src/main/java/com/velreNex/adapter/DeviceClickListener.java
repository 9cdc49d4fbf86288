/*
 * Asks the hosting screen to unbind the row's device by its device code when clicked; the
 * adapter's context must be a StandardTreatmentActivity or the cast throws.
 */
package com.velreNex.adapter;

import android.view.View;

import com.velreNex.activity.StandardTreatmentActivity;
import com.velreNex.mode.MonitorEquipmentData;

class DeviceClickListener implements View.OnClickListener {
	final MonitoringEquipmentListAdapter adapter;
	final MonitorEquipmentData data;

	DeviceClickListener(MonitoringEquipmentListAdapter adapter, MonitorEquipmentData data) {
		this.adapter = adapter;
		this.data = data;
	}

	@Override
    public void onClick(View view) {
		((StandardTreatmentActivity)adapter.context).requestUnbind(data.getDevicecode());
	}
}
