/*
 * Deletes one reply, identified by replyId and the current year, while a progress dialog is shown.
 * On success the server's msg is always shown. Only when code is 0 is an AskAnswerReplyModel
 * posted on EventBus, with isRefresh set and the list position. Failure only closes the dialog and
 * posts nothing.
 */
package com.velreNex.request;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.velreNex.mode.AskAnswerReplyModel;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.ProgressDialog;
import com.loopj.android.http.RequestParams;

import java.util.Calendar;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

public class ReplyRequest extends BaseRequest {
	private long replyId;
	/**
	 * Index of the reply in the caller's list, passed back unchanged in the event.
	 */
	private int position;
	private ProgressDialog progressDialog;

	public ReplyRequest(Context context, long replyId,int position) {
		super(context);
		this.replyId = replyId;
		this.position = position;
		progressDialog = ProgressDialog.create(context);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content,
			Throwable error) {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		super.onSuccess(statusCode, headers, content);
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		JSONObject json = JSONObject.parseObject(content);
		AskAnswerReplyModel replyModel = new AskAnswerReplyModel();
		replyModel.isRefresh = true;
		replyModel.code = json.getIntValue("code");
		replyModel.msg = json.getString("msg");
		DialogUtils
		.showMessage(context,replyModel.msg);

		// Any nonzero code leaves the event unposted, so the list keeps the row and the user sees
		// only the server's message.
		if (replyModel.code == 0) {
			replyModel.position = position;
			//删除成功 刷新数据
			EventBus.getDefault().post(replyModel);
		}
	}

	public void cancel() {
		if (client != null) {
			client.cancelRequests(context, true);
		}
	}

	@Override
	protected void sendRequest() {
		progressDialog.show();
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		RequestParams params = getRequestParams();
		params.put("year", year);
		params.put("replyid", replyId);
		client.post(getUrl("main_circle_askanswer_reply_delete_url"),
				params, this);
	}

}
