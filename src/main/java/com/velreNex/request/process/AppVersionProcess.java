/*
 * Supplies a VersionModel to RequestProcess.process. When the reply carries a data object, it
 * copies needupdate and updateurl into the model as strings. A reply without data leaves both
 * unset, while the base class still fills code and msg.
 */
package com.velreNex.request.process;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.velreNex.mode.RequestError;
import com.velreNex.mode.VersionModel;

/**
 * 版本检查回复：data.needupdate（0 无，1 可选，2 强制）、data.updateurl
 */
public class AppVersionProcess extends RequestProcess {

	public AppVersionProcess(Context context) {
		super(context);
	}

	@Override
	protected RequestError createMode() {
		return new VersionModel();
	}

	@Override
	protected void parse(RequestError mode, JSONObject json) {
		JSONObject data = json.getJSONObject("data");
		if (data != null) {
			((VersionModel) mode).setNeedupdate(data.getString("needupdate"));
			((VersionModel) mode).setUpdateurl(data.getString("updateurl"));
		}
	}
}
