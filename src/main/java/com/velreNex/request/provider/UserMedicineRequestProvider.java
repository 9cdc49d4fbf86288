/*
 * Saves a medicine or follow-up reminder setting to the local greenDAO database instead of calling
 * the server. createRequest returns a Request whose sendRequest writes the row, reschedules
 * reminders through RemindManager, and posts a refreshing ConsuMedicineModel. It then closes the
 * calling screen. The caller's map supplies every field, under the keys read below.
 */
package com.velreNex.request.provider;

import android.app.Activity;
import android.content.Context;

import com.velreNex.FeeDoctorApplication;
import com.velreNex.dao.ConsultaionSet;
import com.velreNex.dao.DaoSession;
import com.velreNex.dao.UseMedicineSet;
import com.velreNex.mode.ConsuMedicineModel;
import com.velreNex.remind.RemindManager;
import com.velreNex.request.Request;

import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * 保存提醒设置到本地数据库：KEY_TYPE 为 1 时保存用药提醒（UseMedicineSet），为 2 时保存复诊提醒（ConsultaionSet）。
 * 有 id 时覆盖原记录；保存后发出 isRefresh 的 ConsuMedicineModel 让列表重新加载，并关闭编辑页
 */
public class UserMedicineRequestProvider {
	public static final String KEY_TYPE = "type";
	/**
	 * Used for the Request, for RemindManager and for finishing the screen. An Activity context is
	 * needed for the last step.
	 */
	private Context context;

	public UserMedicineRequestProvider(Context context) {
		this.context = context;
	}

	public Request createRequest(final Map<String, Object> params) {
		return new Request(context) {
			@Override
			protected void sendRequest() {
				DaoSession session = FeeDoctorApplication.getDaoSession();
				// Only an Integer 1 selects the medicine branch. A missing type, a Long 1 or the
				// string "1" all fall to the follow-up branch.
				if (Integer.valueOf(1).equals(params.get(KEY_TYPE))) {
					UseMedicineSet set = new UseMedicineSet();
					// insertOrReplace is keyed on this id. Passing the id of an existing row
					// replaces that row.
					set.setId((Long) params.get("id"));
					set.setMedicineName((String) params.get("medicineName"));
					// In this branch "starttime" must be a String. In the follow-up branch below
					// the same key must be an Integer.
					set.setStartRemindTime((String) params.get("starttime"));
					set.setEndRemindTime((String) params.get("endtime"));
					// "frequency" must be an Integer. The five slots are read from "frequency0" to
					// "frequency4" as Strings.
					set.setFrequency((Integer) params.get("frequency"));
					set.setFirstUse((String) params.get("frequency0"));
					set.setTwoUse((String) params.get("frequency1"));
					set.setThirdUse((String) params.get("frequency2"));
					set.setFourUse((String) params.get("frequency3"));
					set.setFirveUse((String) params.get("frequency4"));
					session.getUseMedicineSetDao().insertOrReplace(set);
				} else {
					ConsultaionSet set = new ConsultaionSet();
					set.setId((Long) params.get("id"));
					set.setVisitDateTime((String) params.get("consuDate"));
					set.setStartRemindTime((Integer) params.get("starttime"));
					// String.valueOf accepts any type here. A missing value becomes the text
					// "null" rather than failing.
					set.setInterval(String.valueOf(params.get("repeatInterval")));
					set.setRemindTime((String) params.get("remindTime"));
					session.getConsultaionSetDao().insertOrReplace(set);
				}
				// Runs after the write, so rescheduled reminders include the row just saved.
				RemindManager.getInstance(context).updateReminds();
				ConsuMedicineModel model = new ConsuMedicineModel();
				model.isRefresh = true;
				// isRefresh tells subscribers to reload their lists.
				EventBus.getDefault().post(model);
				// Closes the edit screen only when the context is an Activity. Other contexts just
				// skip this step.
				if (context instanceof Activity) {
					((Activity) context).finish();
				}
			}
		};
	}
}
