/*
 * Deletes one stored follow-up visit reminder on a background thread and rebuilds the scheduled
 * reminders. It then posts a refresh-flagged ConsuMedicineModel on the EventBus.
 */
package com.velreNex.request;

import android.content.Context;
import android.os.AsyncTask;

import com.velreNex.FeeDoctorApplication;
import com.velreNex.adapter.ConsuMedicineAdapter;
import com.velreNex.mode.ConsuMedicineModel;
import com.velreNex.remind.RemindManager;

import de.greenrobot.event.EventBus;

/**
 * 删除一条本地复诊提醒，完成后通知列表重新加载
 */
public class ConsuMedicineRequest extends AsyncTask<String, Void, ConsuMedicineModel> {
	private ConsuMedicineAdapter.AdapterConsuMedicine item;

	public ConsuMedicineRequest(Context context, ConsuMedicineAdapter.AdapterConsuMedicine item) {
		this.item = item;
	}

	@Override
	protected ConsuMedicineModel doInBackground(String... params) {
		FeeDoctorApplication.getDaoSession().getConsultaionSetDao().delete(item.consultaionSet);
		// This runs after the delete so that the update sees the store without the removed row.
		RemindManager.getInstance(FeeDoctorApplication.getContext()).updateReminds();
		ConsuMedicineModel model = new ConsuMedicineModel();
		model.isRefresh = true;
		return model;
	}

	@Override
	protected void onPostExecute(ConsuMedicineModel model) {
		// The event is posted from onPostExecute, on the main thread, only after the delete and
		// the reminder update have finished.
		EventBus.getDefault().post(model);
	}
}
