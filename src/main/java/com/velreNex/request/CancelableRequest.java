/*
 * Fetches the doctors with a given title from the server, caches them through DoctorService and
 * posts a DoctorModel on EventBus. The title goes out as the zhicheng parameter and is echoed back
 * in positional, so subscribers can match each reply to its request. On failure the locally stored
 * doctors for that title are posted instead, with isSuccess false.
 */
package com.velreNex.request;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velreNex.dao.Doctor;
import com.velreNex.dao.service.DaoFactory;
import com.velreNex.dao.service.DoctorService;
import com.velreNex.mode.DoctorModel;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 医生 请求
 * 
 * @ClassName: CancelableRequest
 * 
 */
public class CancelableRequest extends BaseRequest {
	private DoctorService doctorService;
	private String title;

	public CancelableRequest(Context context, String title) {
		super(context);
		this.title = title;
		doctorService = DaoFactory.getInstance().getService(
				DoctorService.class);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content,
			Throwable error) {
		DoctorModel doctorModel = new DoctorModel();
		// The fallback list is whatever earlier successful calls saved for this title.
		doctorModel.doctors = (ArrayList) doctorService.queryByTitle(title);
		doctorModel.positional = title;
		doctorModel.isSuccess = false;
		EventBus.getDefault().post(doctorModel);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		super.onSuccess(statusCode, headers, content);
		JSONObject object = JSONObject.parseObject(content);
		DoctorModel mode = new DoctorModel();
		mode.positional = title;
		mode.isSuccess = true;
		mode.code = object.getIntValue("code");
		mode.msg = object.getString("msg");
		// When the reply has no data object, nothing is posted, unlike the failure path, which
		// always posts.
		JSONObject dataO = object.getJSONObject("data");
		if (dataO != null) {
			// Each array element becomes one Doctor; the server's name and pimageurl fields fill
			// username and userPhoto.
			JSONArray doctorlist = dataO.getJSONArray("doctorlist");
			for (int i = 0; i < doctorlist.size(); i++) {
				JSONObject jso = doctorlist.getJSONObject(i);
				Doctor doctor = new Doctor();
				doctor.setDepartment(jso.getString("department"));
				doctor.setId(jso.getLongValue("id"));
				doctor.setIntroduction(jso.getString("introduction"));
				doctor.setMobile(jso.getString("mobile"));
				doctor.setNickname(jso.getString("nickname"));
				doctor.setSex(jso.getString("sex"));
				doctor.setTitle(jso.getString("title"));
				doctor.setUsercode(jso.getString("usercode"));
				doctor.setUsername(jso.getString("name"));
				doctor.setUserPhoto(jso.getString("pimageurl"));
				mode.doctors.add(doctor);
			}
			// Saving is skipped for an empty list, so an empty reply writes nothing to the local
			// store.
			if (mode.doctors.size() > 0) {
				doctorService.save(mode.doctors);
			}
			EventBus.getDefault().post(mode);
		}
	}

	public void cancel() {
		if (client != null) {
			client.cancelRequests(context, true);
		}
	}

	@Override
	protected void sendRequest() {
		RequestParams params = getRequestParams();
		params.put("zhicheng", title);
		client.post(getUrl("main_circle_askanswer_doctor_url"),
				params, this);
	}
}
