/*
 * Deletes one of the user's circle comments by id. On code 0 it posts a PariseFoundModel whose
 * comment holds only that id, with refresh type 5 and the row position. A non-zero code shows the
 * server message and a failure shows the generic error, and neither posts an event.
 */
package com.velreNex.request;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.velreNex.R;
import com.velreNex.dao.CircleComment;
import com.velreNex.mode.PariseFoundModel;
import com.velreNex.util.DialogUtils;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 删除我的圈子评论
 */
public class CommentDeleteRequest extends BaseRequest {
	private long commentId;
	private int position;

	public CommentDeleteRequest(Context context, long commentId, int position) {
		super(context);
		this.commentId = commentId;
		this.position = position;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		PariseFoundModel mode = parseMode(content, PariseFoundModel.class);
		if (mode.code == 0) {
			// 列表按评论 id 移除
			mode.comment = new CircleComment();
			// The model is built from the local commentId rather than from the reply, so it works
			// whatever data the server returns.
			mode.comment.setId(commentId);
			mode.isRefresh = true;
			mode.from = 1;
			mode.refreshPositionType = 5;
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
		params.put("commentid", commentId);
		client.post(getUrl("circle_comment_delete_url"), params, this);
	}
}
