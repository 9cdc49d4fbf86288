/*
 * Deletes one message by id. On a server code of 0 it posts a MyMsgModel marked for refresh and
 * carrying the list position, so the list can drop that row. Any other code, or a transport
 * failure, shows a dialog instead and posts nothing.
 */
package com.velreNex.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.velreNex.R;
import com.velreNex.mode.MyMsgModel;
import com.velreNex.util.DialogUtils;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 删除消息；成功后列表移除该行
 */
public class DeleteMessageRequest extends BaseRequest {
	private long id;
	/**
	 * Row index in the caller's list; it is echoed back on the model and never sent to the server.
	 */
	private int position;

	public DeleteMessageRequest(Context context, long id, int position) {
		super(context);
		this.id = id;
		this.position = position;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		MyMsgModel mode = parseMode(content, MyMsgModel.class);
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
		params.put("id", id);
		client.post(getUrl("delete_msg_url"), params, this);
	}
}
