/*
 * Sends a praise or un-praise for one circle item. When the server reports code 0 it posts the
 * PariseFoundModel, tagged so the list can adjust the item at position locally. Any other code, or
 * a transport failure, shows a dialog instead of posting anything.
 */
package com.velreNex.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.velreNex.R;
import com.velreNex.mode.PariseFoundModel;
import com.velreNex.util.DialogUtils;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 点赞(type 0)/取消点赞(type 1)；成功后列表在本地增减
 */
public class PraiseRequest extends BaseRequest {
	private long infoId;
	private int type;
	private int position;
	private String userId;

	public PraiseRequest(Context context, long infoId, int type, int position, String userId) {
		super(context);
		this.infoId = infoId;
		this.type = type;
		this.position = position;
		this.userId = userId;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		PariseFoundModel mode = parseMode(content, PariseFoundModel.class);
		if (mode.code == 0) {
			mode.isRefresh = true;
			mode.from = 1;
			// Type 0 maps to refreshPositionType 1 and any other type maps to 2; for example, type
			// 1 gives 2.
			mode.refreshPositionType = type == 0 ? 1 : 2;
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
		// This is put after the shared parameters, so a non-null userId replaces any usercode they
		// already hold.
		if (userId != null) {
			params.put("usercode", userId);
		}
		params.put("infoid", infoId);
		params.put("type", type);
		client.post(getUrl("circle_praise_url"), params, this);
	}
}
