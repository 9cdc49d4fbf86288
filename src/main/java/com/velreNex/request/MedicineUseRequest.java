/*
 * Records one scheduled medicine intake by sending recordid and medicineid. It hands the parsed
 * RecordUseMedicineModel straight to the caller's listener instead of the EventBus, so only that
 * listener sees the result.
 */
package com.velreNex.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.velreNex.mode.RecordUseMedicineModel;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 记录一次按计划服药；结果交给 listener
 */
public class MedicineUseRequest extends BaseRequest {
	/**
	 * Must be non-null: both callbacks call it unconditionally, and on failure it receives a model
	 * parsed from null content.
	 */
	private OnResultListener listener;
	private long recordId;
	private long medicineId;

	public MedicineUseRequest(Context context, OnResultListener listener, long recordId, long medicineId) {
		super(context);
		this.listener = listener;
		this.recordId = recordId;
		this.medicineId = medicineId;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		listener.onResult(parseMode(content, RecordUseMedicineModel.class));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		listener.onResult(parseMode(null, RecordUseMedicineModel.class));
	}

	@Override
	protected void sendRequest() {
		RequestParams params = getRequestParams();
		params.put("recordid", recordId);
		params.put("medicineid", medicineId);
		client.post(getUrl("medicine_use_url"), params, this);
	}

	/**
	 * Single-method callback through which the caller receives the result, whether the call
	 * succeeded or failed.
	 */
	public interface OnResultListener {
		void onResult(RecordUseMedicineModel model);
	}
}
