/*
 * Posts the attack id to update_attack_url. A code 0 reply is published as a RecordAttackModel
 * flagged for refresh with the row position. Any other code shows the server message, and a
 * transport failure shows the error string resource. Nothing is posted on failure, so subscribers
 * see only successful updates.
 */
package com.velreNex.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.velreNex.R;
import com.velreNex.mode.RecordAttackModel;
import com.velreNex.util.DialogUtils;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 修改一次发作记录；成功后更新该行
 */
public class UpdateAttackRequest extends BaseRequest {
	private long attackId;
	private int position;

	public UpdateAttackRequest(Context context, long attackId, int position) {
		super(context);
		this.attackId = attackId;
		this.position = position;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		RecordAttackModel mode = parseMode(content, RecordAttackModel.class);
		if (mode.code == 0) {
			mode.isRefresh = true;
			mode.position = position;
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
		RequestParams params = getRequestParams();
		params.put("id", attackId);
		client.post(getUrl("update_attack_url"), params, this);
	}
}
