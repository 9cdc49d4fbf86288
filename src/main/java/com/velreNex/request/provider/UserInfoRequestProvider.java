/*
 * Reads or saves the user's profile through one provider. createRequest reads REQUEST_TYPE_KEY
 * from the caller's map and chooses the save or query address. It keeps that type in reqType so
 * createMode can tag the UserInfoModel. parse copies the profile fields and two disease lists out
 * of the reply.
 */
package com.velreNex.request.provider;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.velreNex.dao.Disease;
import com.velreNex.mode.RequestError;
import com.velreNex.mode.UserInfoModel;
import com.velreNex.request.Request;

import java.util.Map;

/**
 * 个人资料：REQUEST_TYPE_KEY 为 Request.TYPE_QUERY 时读取，TYPE_SAVE 时保存界面给出的各项
 */
public class UserInfoRequestProvider extends RequestProvider {
	public static final String REQUEST_TYPE_KEY = "reqType";
	/**
	 * Shared between createRequest and createMode, so the type of the most recent request is the
	 * one stamped on the model.
	 */
	private int reqType;

	public UserInfoRequestProvider(Context context) {
		// key stays null until createRequest sets it, so a request must be built before anything
		// reads the address.
		super(context, null);
	}

	@Override
	public Request createRequest(Map<String, Object> params) {
		// The map must hold an Integer under "reqType". A missing entry fails on unboxing. The
		// entry is also sent to the server with the other parameters.
		reqType = (Integer) params.get(REQUEST_TYPE_KEY);
		// Any value other than Request.TYPE_SAVE, not only TYPE_QUERY, selects the query address.
		key = reqType == Request.TYPE_SAVE ? "user_info_save_url" : "user_info_query_url";
		return super.createRequest(params);
	}

	@Override
	protected RequestError createMode() {
		UserInfoModel mode = new UserInfoModel();
		mode.reqType = reqType;
		return mode;
	}

	@Override
	protected void parse(RequestError mode, JSONObject json) {
		UserInfoModel model = (UserInfoModel) mode;
		JSONObject data = json.getJSONObject("data");
		// A reply without data leaves the profile fields at their defaults, but the disease lists
		// are still set.
		if (data != null) {
			model.nickName = data.getString("nickName");
			model.phone = data.getString("phone");
			model.pimageurl = data.getString("pimageurl");
			model.sex = data.getString("sex");
			model.height = data.getString("height");
			model.weight = data.getString("weight");
		}
		// list looks inside data as well, so both lists come from data.diseasedetails and
		// data.familydiseasecondition. Each is empty when missing.
		model.diseasedetails = list(json, "diseasedetails", Disease.class);
		model.familydiseasecondition = list(json, "familydiseasecondition", Disease.class);
	}
}
