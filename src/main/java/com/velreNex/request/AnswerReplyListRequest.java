/*
 * Loads the replies to one question-and-answer item, identified by year and infoId, and broadcasts
 * them as an AskReplyNew event. Success parses the body with AskReplyParser and posts the result
 * marked isSuccess true. Failure posts an empty AskReplyNew with isSuccess false, so subscribers
 * can tell the two outcomes apart.
 */
package com.velreNex.request;

import android.content.Context;

import com.velreNex.dao.AskReplyNew;
import com.velreNex.dao.service.AskReplyService;
import com.velreNex.dao.service.DaoFactory;
import com.velreNex.parser.AskReplyParser;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

public class AnswerReplyListRequest extends BaseRequest {
	private AskReplyService replyService;
	private int year;
	private long infoId;

	public AnswerReplyListRequest(Context context, int year, long infoId) {
		super(context);
		this.year = year;
		this.infoId = infoId;
		replyService = DaoFactory.getInstance().getService(AskReplyService.class);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content,
			Throwable error) {
		// 服务器挂了 或者没有网络
		AskReplyNew replyNew = new AskReplyNew();
		replyNew.isSuccess = false;
		EventBus.getDefault().post(replyNew);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		super.onSuccess(statusCode, headers, content);
		// 发送给事件通知界面刷新
		AskReplyParser parser = new AskReplyParser();
		AskReplyNew reply = parser.parse(content);
		// A null parse result posts nothing, so in that case subscribers get no event at all, not
		// even a failure one.
		if (reply != null) {
			reply.isSuccess = true;
			EventBus.getDefault().post(reply);
		}
	}

	@Override
	protected void sendRequest() {
		RequestParams params = getRequestParams();
		params.put("year", year);
		params.put("infoid", infoId);
		client.post(getUrl("main_circle_askanswer_reply_url"), params, this);
	}

	public void cancel() {
		if (client != null) {
			client.cancelRequests(context, true);
		}
	}

}
