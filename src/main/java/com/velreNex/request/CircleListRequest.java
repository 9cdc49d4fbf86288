/*
 * Posts a circle comment or reply. On code 0 it sends the list a PariseFoundModel carrying the new
 * comment and the row position to update. A non-zero code shows the server message and a failure
 * shows the generic error, and neither posts an event.
 */
package com.velreNex.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.velreNex.R;
import com.velreNex.dao.CircleComment;
import com.velreNex.mode.PariseFoundModel;
import com.velreNex.util.AppUtils;
import com.velreNex.util.DialogUtils;

import java.util.Date;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 圈子评论/回复；成功后把新评论交给列表追加
 */
public class CircleListRequest extends BaseRequest {
	private long infoId;
	private String content;
	private String userId;
	private long refId;
	private int position;
	private String toUserName;

	public CircleListRequest(Context context, long infoId, String content, String userId, long refId, int position, String toUserName) {
		super(context);
		this.infoId = infoId;
		this.content = content;
		this.userId = userId;
		this.refId = refId;
		this.position = position;
		this.toUserName = toUserName;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		PariseFoundModel mode = parseMode(content, PariseFoundModel.class);
		if (mode.code == 0) {
			// The reply is parsed a second time so that its data object becomes the CircleComment
			// itself. Missing data gives an empty comment rather than null.
			JSONObject data = JSON.parseObject(content).getJSONObject("data");
			mode.comment = data == null ? new CircleComment() : data.toJavaObject(CircleComment.class);
			mode.isRefresh = true;
			mode.from = 1;
			// This request uses 4, while CommentDeleteRequest fills the same fields with 5 for a
			// removal.
			mode.refreshPositionType = 4;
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
		// usercode is added only when userId is non-null.
		if (userId != null) {
			params.put("usercode", userId);
		}
		params.put("infoid", infoId);
		params.put("content", content);
		params.put("refid", refId);
		params.put("tousername", toUserName);
		// The creation time comes from the device clock and is formatted with
		// AppUtils.DATETIME_FORMAT.
		params.put("createdate", AppUtils.DATETIME_FORMAT.format(new Date()));
		client.post(getUrl("circle_comment_url"), params, this);
	}
}
