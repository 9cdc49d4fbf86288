/*
 * Loads the medicine warehouse list using only the base parameters and broadcasts it as a
 * MedicineWarehouseModel on the default EventBus. On failure a model parsed from null content is
 * posted instead.
 */
package com.velreNex.request;

import android.content.Context;

import com.velreNex.mode.MedicineWarehouseModel;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 药品库
 */
public class MedicineWareHouseListReuest extends BaseRequest {
	public MedicineWareHouseListReuest(Context context) {
		super(context);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		EventBus.getDefault().post(parseMode(content, MedicineWarehouseModel.class));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		EventBus.getDefault().post(parseMode(null, MedicineWarehouseModel.class));
	}

	@Override
	protected void sendRequest() {
		client.post(getUrl("medicine_warehouse_url"), getRequestParams(), this);
	}
}
