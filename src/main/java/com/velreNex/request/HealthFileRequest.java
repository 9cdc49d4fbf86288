/*
 * Fetches one page of health-file records for the current user and publishes the parsed result as
 * a HealthFileModel on the default EventBus. send() reads "type" and "index" from the caller's map
 * and posts them with a fixed limit of 10. onSuccess walks data.list and copies each present field
 * into a HealthFileItem, which has nested PEF, asthma test, treatment, attack-record and medicine
 * parts. onFailure posts an empty model with isSuccess false. Subscribers receive a model on both
 * paths, so they must tell the outcomes apart by isSuccess and code.
 */
package com.velreNex.request;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velreNex.auth.UserSession;
import com.velreNex.mode.HealthFileModel;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import org.apache.http.Header;

public class HealthFileRequest extends BaseRequest {

	/**
	 * Must hold Integer values under "type" and "index". send() casts and unboxes them, so a
	 * missing key throws NullPointerException and a non-Integer value throws ClassCastException.
	 */
	private HashMap<String, Object> params;

	public HealthFileRequest(Context context, HashMap<String, Object> params) {
		super(context);
		this.params = params;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String response) {
		super.onSuccess(statusCode, headers, response);
		HealthFileModel mode = new HealthFileModel();
		JSONObject result = JSONObject.parseObject(response);
		// If parsing yields null, the model is still posted below with isSuccess true and no
		// items.
		if (result != null) {
			// getIntValue gives 0 when "code" is absent.
			mode.code = result.getIntValue("code");
			mode.msg = result.getString("msg");
			JSONObject data = result.getJSONObject("data");
			if (data != null) {
				// A field is copied only when its key is present, so absent keys leave the model's
				// defaults in place.
				if (data.containsKey("list")) {
					JSONArray list = data.getJSONArray("list");
					for (int i = 0; i < list.size(); i++) {
						HealthFileModel.HealthFileData.HealthFileItem item = new HealthFileModel.HealthFileData.HealthFileItem();
						JSONObject obj = list.getJSONObject(i);
						if (obj.containsKey("time")) {
							item.time = obj.getString("time");
						}
						// 病发症状
						if (obj.containsKey("symptom")) {
							item.symptom = obj.getString("symptom");
						}
						if (obj.containsKey("PEF")) {
							JSONObject pef = obj.getJSONObject("PEF");
							if (pef.containsKey("morning")) {
								item.pef.morning = pef.getInteger("morning");
							}
							if (pef.containsKey("night")) {
								item.pef.night = pef.getInteger("night");
							}

						}
						if (obj.containsKey("asthmatest")) {
							JSONObject asthmatest = obj
									.getJSONObject("asthmatest");
							if (asthmatest.containsKey("FEV1")) {
								// The asthmatest block uses upper-case "FEV1" and "FVC", while the
								// treatment block below reads lower-case "fev1" and "fvc".
								item.asthmaTest.fev1 = asthmatest.getDouble("FEV1");
							}
							if (asthmatest.containsKey("FVC")) {
								item.asthmaTest.fvc = asthmatest.getDouble("FVC");
							}

						}
						if (obj.containsKey("treatment")) {
							JSONObject treatment = obj
									.getJSONObject("treatment");
							if (treatment.containsKey("diagnosis")) {
								item.treatment.diagnosis = treatment.getString("diagnosis");
							}
							if (treatment.containsKey("doctor")) {
								item.treatment.doctor = treatment.getString("doctor");
							}
							if (treatment.containsKey("hospital")) {
								item.treatment.hospital = treatment.getString("hospital");
							}

							if (treatment.containsKey("inducedcause")) {
								item.treatment.inducedCause = treatment.getString("inducedcause");
							}

							if (treatment.containsKey("checkresult")) {
								item.treatment.checkResult = treatment.getString("checkresult");
							}

							if (treatment.containsKey("doctororder")) {
								item.treatment.doctorOrder = treatment.getString("doctororder");
							}

							if (treatment.containsKey("medicalrecord")) {
								item.treatment.medicalRecord = treatment.getString("medicalrecord");
							}

							if (treatment.containsKey("firstattackdate")) {
								item.treatment.firstAttackDate = treatment
										.getString("firstattackdate");
							}
							if (treatment.containsKey("treatmentdate")) {
								item.treatment.treatmentDate = treatment
										.getString("treatmentdate");
							}
							if (treatment.containsKey("fev1")) {
								item.treatment.fev1 = treatment.getDouble("fev1");
							}
							if (treatment.containsKey("fvc")) {
								item.treatment.fvc = treatment.getDouble("fvc");
							}

						}
						// For each attack record, the medicines in its sublist are added in order
						// before its scalar fields are set, and then the record is appended to the
						// item.
						if (obj.containsKey("attackrecord")) {
							JSONArray arr = obj.getJSONArray("attackrecord");
							for (int j = 0; j < arr.size(); j++) {
								HealthFileModel.HealthFileData.HealthFileItem.AttackRecord attackRecord = new HealthFileModel.HealthFileData.HealthFileItem.AttackRecord();
								JSONObject rObj = arr.getJSONObject(j);
								if (rObj.containsKey("sublist")) {
									JSONArray sublist = rObj
											.getJSONArray("sublist");
									for (int k = 0; k < sublist.size(); k++) {
										HealthFileModel.HealthFileData.HealthFileItem.AttackRecord.AttackMedicine attackMedicine = new HealthFileModel.HealthFileData.HealthFileItem.AttackRecord.AttackMedicine();
										JSONObject m = sublist.getJSONObject(k);
										if (m.containsKey("medicinecode")) {
											attackMedicine.medicineCode = m
													.getString("medicinecode");
										}
										if (m.containsKey("medicinename")) {
											attackMedicine.medicineName = m
													.getString("medicinename");
										}
										if (m.containsKey("pressnum")) {
											attackMedicine.pressNum = m
													.getInteger("pressnum");
										}
										attackRecord.medicines.add(attackMedicine);
									}
								}
								if (rObj.containsKey("attacktime")) {
									attackRecord.attackTime = rObj
											.getString("attacktime");
								}
								if (rObj.containsKey("createtime")) {
									attackRecord.createTime = rObj
											.getString("createtime");
								}
								if (rObj.containsKey("inducementname")) {
									attackRecord.inducementName = rObj
											.getString("inducementname");
								}
								if (rObj.containsKey("state")) {
									attackRecord.state = rObj.getString("state");
								}
								if (rObj.containsKey("usercode")) {
									attackRecord.userCode = rObj
											.getString("usercode");
								}
								if (rObj.containsKey("usemedicine")) {
									attackRecord.useMedicine = rObj
											.getInteger("usemedicine");
								}
								item.attackRecords.add(attackRecord);
							}

						}

						if (obj.containsKey("medicine")) {
							JSONArray arr = obj.getJSONArray("medicine");
							for (int j = 0; j < arr.size(); j++) {
								// Each medicine element is cast to String, so a non-string element
								// throws ClassCastException.
								String name = (String) arr.get(j);
								item.medicines.add(name);
							}

						}

						mode.data.items.add(item);
					}

				}

			}
		}
		// The flag reflects only HTTP success. For example, {"code":1,"msg":"x"} posts isSuccess
		// true with code 1 and no items, so callers also check code.
		mode.isSuccess = true;
		if (mode != null) {
			EventBus.getDefault().post(mode);
		}

	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
		HealthFileModel mode = new HealthFileModel();
		mode.isSuccess = false;
		if (mode != null) {
			EventBus.getDefault().post(mode);
		}
	}

	/**
	 * Cancels every request the client holds for this context, interrupting any that are already
	 * running.
	 */
	public void cancelRequest() {

		if (client != null) {
			client.cancelRequests(context,
					true);
		}
	}

	@Override
	public void send() {
		// The caller's index is sent unchanged as "start", with "limit" fixed at 10.
		int type = (int) params.get("type");
		int index = (int) params.get("index");
		RequestParams requestParams = this.createParams();
		requestParams.put("usercode", UserSession.getUserId());
		requestParams.put("type", type);
		requestParams.put("start", index);
		requestParams.put("limit", 10);
		// appversion is always sent as this fixed string.
		requestParams.put("appversion", "version1");
		client.post(
				getUrl("main_record_health_file_url"),
				requestParams, this);

	}

}
