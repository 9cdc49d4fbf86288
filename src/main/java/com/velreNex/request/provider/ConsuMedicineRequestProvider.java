/*
 * Makes no network call. createRequest returns an anonymous Request whose sendRequest loads every
 * ConsultaionSet and UseMedicineSet row from the local database and publishes them in a
 * ConsuMedicineModel. The params map is ignored, and the loads run on whichever thread calls
 * sendRequest.
 */
package com.velreNex.request.provider;

import android.content.Context;

import com.velreNex.FeeDoctorApplication;
import com.velreNex.dao.DaoSession;
import com.velreNex.mode.ConsuMedicineModel;
import com.velreNex.request.Request;

import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * 复诊提醒与用药提醒列表：从本地数据库读出全部设置，以 ConsuMedicineModel 发出
 */
public class ConsuMedicineRequestProvider {
	private Context context;

	public ConsuMedicineRequestProvider(Context context) {
		this.context = context;
	}

	public Request createRequest(Map<String, Object> params) {
		return new Request(context) {
			@Override
			protected void sendRequest() {
				DaoSession session = FeeDoctorApplication.getDaoSession();
				ConsuMedicineModel model = new ConsuMedicineModel();
				model.consultaions = session.getConsultaionSetDao().loadAll();
				model.useMedicines = session.getUseMedicineSetDao().loadAll();
				EventBus.getDefault().post(model);
			}
		};
	}
}
