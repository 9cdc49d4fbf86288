/*
 * Deletes a question-and-answer item on the server, identified by the current year and answerId,
 * while a progress dialog is shown. Either callback closes the dialog. On success the server's msg
 * is always shown. Only when code is 0 is an event posted on EventBus: a MyAskDeleteModel when
 * position is -1, otherwise an AskAnswerModel carrying the list position.
 */
package com.velreNex.request;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.velreNex.mode.AskAnswerModel;
import com.velreNex.mode.MyAskDeleteModel;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.ProgressDialog;
import com.loopj.android.http.RequestParams;

import java.util.Calendar;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 问答操作请求
 * 
 * @ClassName: AnswerActionRequest
 * 
 */
public class AnswerActionRequest extends BaseRequest {
	private long answerId;
	/**
	 * List position of the deleted item; -1 selects the MyAskDeleteModel event instead of a
	 * positional refresh event.
	 */
	private int position;
	private ProgressDialog progressDialog;

	public AnswerActionRequest(Context context, long answerId, int position) {
		super(context);
		this.answerId = answerId;
		this.position = position;
		// Created in the constructor so sendRequest can show it without a null check; the
		// callbacks still guard against null.
		progressDialog = ProgressDialog.create(context);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content,
			Throwable error) {
		// On failure only the dialog is closed; no event is posted and no message is shown, so
		// subscribers hear nothing.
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
		AskAnswerModel replyModel = new AskAnswerModel();
		replyModel.isRefresh = true;
		// getIntValue yields 0 when the code key is absent, and 0 is the value treated as success
		// below.
		replyModel.code = json.getIntValue("code");
		replyModel.msg = json.getString("msg");
		// Shown before the code is checked, so both confirmations and server-side errors reach the
		// user.
		DialogUtils.showMessage(context,
				replyModel.msg);
		if (replyModel.code == 0) {
			if (position == -1) {
				// 删除成功 刷新数据
				MyAskDeleteModel myAskDeleteModel = new MyAskDeleteModel();
				myAskDeleteModel.isSuccess = true;
				EventBus.getDefault().post(myAskDeleteModel);
			}else{
				replyModel.position = position;
				EventBus.getDefault().post(replyModel);
			}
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
		params.put("infoid", answerId);
		client.post(getUrl("main_circle_askanswer_delete_url"),
				params, this);
	}

}
