/*
 * Loads monitoring devices of one kind, sending pullType and type as form fields, and broadcasts
 * the result as a MonitorEquipmentModel on the default EventBus. On failure it posts one from null
 * content.
 */
package com.velreNex.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.velreNex.mode.MonitorEquipmentModel;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 按种类的监测设备（type 0 全部，1 峰流速仪，2 手环）
 */
public class MonitorDataRequest extends BaseRequest {
	private String pullType;
	/**
	 * A plain string that is not checked here, so the values listed in the class comment are not
	 * enforced.
	 */
	private String type;

	public MonitorDataRequest(Context context, String pullType, String type) {
		super(context);
		this.pullType = pullType;
		this.type = type;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		EventBus.getDefault().post(parseMode(content, MonitorEquipmentModel.class));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		EventBus.getDefault().post(parseMode(null, MonitorEquipmentModel.class));
	}

	@Override
	protected void sendRequest() {
		RequestParams params = getRequestParams();
		params.put("pullType", pullType);
		params.put("type", type);
		client.post(getUrl("monitor_equipment_url"), params, this);
	}
}
