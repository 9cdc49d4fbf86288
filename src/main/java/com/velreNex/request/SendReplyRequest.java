/*
 * Posts a new reply to a question-and-answer item, then asks the hosting detail screen to refresh.
 * sendRequest sends the user id, the year, answerId as infoid, replyToId as refid, a type of 0, a
 * formatted creation date and the text. The progress dialog is shown in onStart and closed in both
 * callbacks. On success, a code of 0 posts an AskAnswerReplyModel and any other code shows the
 * server's msg; failure shows a generic error string.
 */
package com.velreNex.request;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.velreNex.R;
import com.velreNex.activity.CircleAskAnswerDetailActivity;
import com.velreNex.activity.MyAskAnswerDetailActivity;
import com.velreNex.auth.UserSession;
import com.velreNex.mode.AskAnswerReplyModel;
import com.velreNex.util.AppUtils;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.ProgressDialog;
import com.loopj.android.http.RequestParams;

import java.util.Calendar;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 发送回复请求
 * 
 * @ClassName: SendReplyRequest
 * 
 */
public class SendReplyRequest extends BaseRequest {
	private long answerId;
	private String content;
	private long replyToId;
	/**
	 * This field shadows the base class's context field; the callbacks and cancel in this class
	 * read this one.
	 */
	private Context context;

	public SendReplyRequest(Context context, long answerId, String content,
			long replyToId) {
		super(context);
		this.context = context;
		this.answerId = answerId;
		this.content = content;
		this.replyToId = replyToId;
		// Created here but shown only when onStart fires, unlike the sibling requests that show it
		// in sendRequest.
		progressDialog = ProgressDialog.create(context);
	}

	@Override
	public void onStart() {
		if (progressDialog != null) {
			progressDialog.show();
		}
	}

	private ProgressDialog progressDialog;

	@Override
	public void onFailure(int statusCode, Header[] headers, String content,
			Throwable error) {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		AskAnswerReplyModel replyModel = new AskAnswerReplyModel();
		replyModel.isSuccess = false;
		DialogUtils.showMessageRes(context,
				R.string.error);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		super.onSuccess(statusCode, headers, content);
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		JSONObject json = JSONObject.parseObject(content);
		AskAnswerReplyModel replyModel = new AskAnswerReplyModel();
		replyModel.isSuccess = true;
		replyModel.isRefresh = true;
		replyModel.code = json.getIntValue("code");
		replyModel.msg = json.getString("msg");
		// Only a code of 0 reaches subscribers; for other codes the msg is shown instead of
		// posting an event.
		if (replyModel.code == 0) {
			EventBus.getDefault().post(replyModel);
		} else {
			// 如果有错误，再弹出对话框
			DialogUtils.showMessage(context,
					replyModel.msg);
		}

		// The refresh runs whatever the code. Only these two activity types are refreshed; any
		// other context gets only the event or the message.
		if (context instanceof CircleAskAnswerDetailActivity) {
			CircleAskAnswerDetailActivity activity = (CircleAskAnswerDetailActivity) context;
			activity.refreshFragment();
		} else if (context instanceof MyAskAnswerDetailActivity) {
			MyAskAnswerDetailActivity activity = (MyAskAnswerDetailActivity) context;
			activity.refreshFragment();
		}
	}

	public void cancel() {
		if (client != null) {
			client.cancelRequests(context, true);
		}
	}

	@Override
	protected void sendRequest() {
		String userCode = UserSession.getUserId();
		// One Calendar supplies both the year and the createdate value, so the two always agree.
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		RequestParams params = getRequestParams();
		params.put("year", year);
		params.put("usercode", userCode);
		params.put("refid", replyToId);
		params.put("type", 0);
		params.put("infoid", answerId);

		params.put("createdate",
				AppUtils.dateFormat.format(calendar.getTime()));
		params.put("content", content);
		client.post(getUrl("main_circle_askanswer_reply_save_url"),
				params, this);
	}

}
