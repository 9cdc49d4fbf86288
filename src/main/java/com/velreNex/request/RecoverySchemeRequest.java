/*
 * Requests a range of recovery schemes and publishes a RecoverySchemeModel on the default
 * EventBus. send() posts start and length from the caller's map. onSuccess closes the progress
 * dialog and converts data.list into RecoveryScheme objects with oxygen therapy, doctor details
 * and sport lists, each sport list holding key, value and unit entries. onFailure posts a model
 * with isSuccess false. Only fields present in the JSON are copied.
 */
package com.velreNex.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velreNex.dao.RecoveryScheme;
import com.velreNex.dao.Sport;
import com.velreNex.dao.SportList;
import com.velreNex.mode.RecoverySchemeModel;
import com.velreNex.widget.ProgressDialog;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import org.apache.http.Header;

public class RecoverySchemeRequest extends BaseRequest {
	/**
	 * Supplies "start" and "length", which send() passes on unchanged.
	 */
	private HashMap<String, Object> params;
	/**
	 * Created in the constructor, shown in onStart and dismissed in both result callbacks.
	 */
	private ProgressDialog progressDialog;

	@Override
	public void onSuccess(int statusCode, Header[] headers, String response) {
		super.onSuccess(statusCode, headers, response);

		// The dialog is dismissed before parsing, so it closes even if parsing throws.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		RecoverySchemeModel mode = new RecoverySchemeModel();
		JSONObject result = JSON.parseObject(response);
		if (result != null) {
			mode.code = result.getIntValue("code");
			mode.msg = result.getString("msg");
			// Success depends only on code 0. A reply without "code" also counts as success,
			// because getIntValue returns 0.
			if (mode.code == 0) {
				mode.isSuccess = true;
			}

			// Data is parsed whatever the code is, so a nonzero code that comes with a list still
			// fills recoverySchemes.
			if (result.containsKey("data")) {
				JSONObject data = result.getJSONObject("data");
				if (data != null) {
					if (data.containsKey("needupdate")) {
						mode.setNeedupdate(data.getString("needupdate"));
					}

					if (data.containsKey("list")) {
						JSONArray list = data.getJSONArray("list");
						for (int i = 0; i < list.size(); i++) {
							RecoveryScheme recoveryScheme = new RecoveryScheme();
							JSONObject obj = list.getJSONObject(i);
							if (obj.containsKey("ishistory")) {
								// getIntValue turns a null ishistory into 0.
								recoveryScheme.setIshistory(obj
										.getIntValue("ishistory"));
							}
							if (obj.containsKey("duration")) {
								recoveryScheme.setDuration(obj
										.getString("duration"));
							}
							if (obj.containsKey("createtime")) {
								recoveryScheme.setCreatetime(obj
										.getString("createtime"));
							}

							if (obj.containsKey("oxygentherapy")) {
								JSONObject oxygentherapy = obj
										.getJSONObject("oxygentherapy");

								if (oxygentherapy.containsKey("flow")) {
									recoveryScheme.oxygenTherapy
											.setFlow(oxygentherapy
													.getString("flow"));
								}
								if (oxygentherapy.containsKey("duration")) {
									recoveryScheme.oxygenTherapy
											.setDuration(oxygentherapy
													.getString("duration"));
								}
							}

							if (obj.containsKey("doctor")) {
								JSONObject recoveryDoctor = obj
										.getJSONObject("doctor");
								if (recoveryDoctor.containsKey("department")) {
									recoveryScheme
											.recoveryDoctor
											.setDepartment(
													recoveryDoctor
															.getString("department"));
								}
								if (recoveryDoctor.containsKey("hospital")) {
									recoveryScheme.recoveryDoctor
											.setHospital(
													recoveryDoctor
															.getString("hospital"));
								}
								if (recoveryDoctor.containsKey("name")) {
									recoveryScheme.recoveryDoctor.setName(
											recoveryDoctor.getString("name"));
								}
								if (recoveryDoctor.containsKey("position")) {
									recoveryScheme
											.recoveryDoctor
											.setPosition(
													recoveryDoctor
															.getString("position"));
								}
								if (recoveryDoctor.containsKey("hospitalid")) {
									recoveryScheme
											.recoveryDoctor
											.setHospitalId(
													recoveryDoctor
															.getString("hospitalid"));
								}
							}
							if (obj.containsKey("sportlist")) {
								JSONArray sportlist = obj
										.getJSONArray("sportlist");
								// Each sportlist entry becomes a SportList whose sports are added
								// in array order, and the SportList is then appended to the
								// scheme.
								for (int j = 0; j < sportlist.size(); j++) {
									SportList sportList = new SportList();
									JSONObject slobj = sportlist
											.getJSONObject(j);
									if (slobj.containsKey("sporttype")) {
										sportList.setSporttype(slobj
												.getString("sporttype"));
									}
									if (slobj.containsKey("sportname")) {
										sportList.setSportname(slobj
												.getString("sportname"));
									}
									if (slobj.containsKey("tips")) {
										sportList.setTips(slobj
												.getString("tips"));
									}
									if (slobj.containsKey("spo2")) {
										sportList.setSpo2(slobj
												.getString("spo2"));
									}
									if (slobj.containsKey("sports")) {
										JSONArray sports = slobj
												.getJSONArray("sports");
										for (int k = 0; k < sports.size(); k++) {
											JSONObject sportsobj = sports
													.getJSONObject(k);
											Sport sport = new Sport();
											if (sportsobj.containsKey("key")) {
												sport.setKey(sportsobj
														.getString("key"));
											}
											if (sportsobj.containsKey("value")) {
												sport.setValue(sportsobj
														.getString("value"));
											}
											if (sportsobj.containsKey("unit")) {
												sport.setUnit(sportsobj
														.getString("unit"));
											}
											sportList.sports.add(sport);
										}
									}
									recoveryScheme.sportLists
											.add(sportList);
								}
							}

							mode.recoverySchemes.add(recoveryScheme);
						}
					}

				}
			}

			// Posted only when the body parsed to an object. Otherwise this callback publishes no
			// event at all.
			EventBus.getDefault().post(mode);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);

		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		RecoverySchemeModel mode = new RecoverySchemeModel();
		// The failure model carries no code or msg, only isSuccess false.
		mode.isSuccess = false;
		EventBus.getDefault().post(mode);
	}

	@Override
	public void cancel() {
		super.cancel();
		// After the base cancel, every client request tied to this context is cancelled, and
		// running ones are interrupted.
		if (client != null) {
			client.cancelRequests(context,
					true);
		}
	}

	@Override
	public void onStart() {
		if (progressDialog != null) {
			progressDialog.show();
		}
	}

	public RecoverySchemeRequest(Context context,
			HashMap<String, Object> params) {
		super(context);
		this.params = params;
		progressDialog = ProgressDialog.create(context);
	}

	@Override
	public void send() {
		// Uses newRequestParams and getRequestUrl, not the createParams and getUrl used by the
		// other requests here.
		RequestParams requestParams = this.newRequestParams();
		requestParams.put("start", params.get("start"));
		requestParams.put("length", params.get("length"));
		client.post(getRequestUrl("lskffa"), requestParams, this);
	}

}
