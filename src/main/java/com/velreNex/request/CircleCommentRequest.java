/*
 * Deletes a circle discovery post on the server, identified by the current year and infoId, while
 * a progress dialog is shown. On success the server's msg is shown. When code is 0, a
 * PariseFoundModel is posted with refreshPositionType 3, from 1 and the list position. Failure
 * only closes the dialog.
 */
package com.velreNex.request;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.velreNex.mode.PariseFoundModel;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.ProgressDialog;
import com.loopj.android.http.RequestParams;

import java.util.Calendar;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * 圈子发现删除
 * 
 * @ClassName: CircleCommentRequest
 * 
 */
public class CircleCommentRequest extends BaseRequest {
	private long infoId;
	private int position;
	private ProgressDialog progressDialog;

	public CircleCommentRequest(Context context,long infoId,int position) {
		super(context);
		this.infoId =infoId;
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
		PariseFoundModel replyModel = new PariseFoundModel();
		replyModel.isRefresh = true;
		replyModel.refreshPositionType = 3;
		replyModel.code = json.getIntValue("code");
		replyModel.msg = json.getString("msg");
		// Shown before the code check, so a server error message reaches the user as well as a
		// confirmation.
		DialogUtils.showMessage(context,
				replyModel.msg);
		if (replyModel.code == 0) {
			//删除成功 刷新数据
			replyModel.from = 1;
			replyModel.position = position;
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
		// The year comes from the device clock at send time and is sent alongside the post id.
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		RequestParams params = getRequestParams();
		params.put("year", year);
		params.put("infoid", infoId);
		client.post(getUrl("main_circle_found_delete_url"),
				params, this);
	}

}
