/*
 * Binds a monitoring device. The caller's params are combined with the device code, monitor code
 * and Bluetooth name from the application-wide equipment data, and the reply is posted as a
 * BindDeviceModel on the EventBus. A failure posts a model with isSuccess false.
 */
package com.velreNex.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.velreNex.FeeDoctorApplication;
import com.velreNex.mode.BindDeviceModel;
import com.velreNex.mode.MonitorEquipmentData;

import java.util.HashMap;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 绑定设备：设备资料取自 FeeDoctorApplication.getEquipmentData()，params 为附加项
 */
public class BindDeviceRequest extends BaseRequest {
	private HashMap<String, Object> params;

	public BindDeviceRequest(Context context, HashMap<String, Object> params) {
		super(context);
		this.params = params;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		EventBus.getDefault().post(parseMode(content, BindDeviceModel.class));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		EventBus.getDefault().post(parseMode(null, BindDeviceModel.class));
	}

	@Override
	protected void sendRequest() {
		RequestParams requestParams = getRequestParams(params);
		// The equipment data is read at send time, not at construction, so data set after this
		// object is created is still used.
		MonitorEquipmentData equipment = FeeDoctorApplication.getEquipmentData();
		// With no equipment data stored, only the caller's params and the common ones are sent.
		if (equipment != null) {
			requestParams.put("devicecode", equipment.getDevicecode());
			requestParams.put("monitorcode", equipment.getMonitorcode());
			requestParams.put("bluetoothname", equipment.getBluetoothname());
		}
		client.post(getUrl("bind_device_url"), requestParams, this);
	}
}
