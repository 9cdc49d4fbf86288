/*
 * Records one attack from a caller-built field map. When the reply's code is 0 it posts the
 * RecordAttackModel flagged for refresh; otherwise it shows the server message. A transport
 * failure shows the generic error string without posting anything.
 */
package com.velreNex.request;

import android.content.Context;

import com.velreNex.R;
import com.velreNex.mode.RecordAttackModel;
import com.velreNex.util.DialogUtils;

import java.util.HashMap;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 记录一次发作；成功后发作列表重新加载
 */
public class SaveAttackRequest extends BaseRequest {
	private HashMap<String, Object> params;

	public SaveAttackRequest(Context context, HashMap<String, Object> params) {
		super(context);
		this.params = params;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		RecordAttackModel mode = parseMode(content, RecordAttackModel.class);
		if (mode.code == 0) {
			mode.isRefresh = true;
			// Position -1 is used rather than a row index, unlike PraiseRequest, which passes the
			// tapped row.
			mode.position = -1;
			EventBus.getDefault().post(mode);
		} else {
			DialogUtils.showMessage(context, mode.msg);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		DialogUtils.showMessageRes(context, R.string.error);
	}

	@Override
	protected void sendRequest() {
		client.post(getUrl("save_attack_url"), getRequestParams(params), this);
	}
}
