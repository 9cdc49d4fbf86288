/*
 * Publishes a circle discovery post built from formValues, adding the disease name stored in
 * shared preferences. Unlike the BaseRequest classes, it extends Request, supplies
 * CircleFoundPublishRequstProc as its process and gets the outcome in onResult. The presence of a
 * tag key changes the flow: no progress dialog is shown and the activity stays open. Without a
 * tag, a code of 0 closes the activity 1200 ms later.
 */
package com.velreNex.request;

import android.content.Context;
import android.os.Handler;

import com.velreNex.mode.PariseFoundModel;
import com.velreNex.mode.RequestError;
import com.velreNex.request.process.CircleFoundPublishRequstProc;
import com.velreNex.request.process.RequestProcess;
import com.velreNex.util.DialogUtils;
import com.velreNex.util.SharedPrefsHelper;
import com.velreNex.widget.ProgressDialog;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;

/**
 * 圈子发现发布请求
 * 
 * @ClassName: SportCommpleteRequest
 * 
 */
public class SportCommpleteRequest extends Request {
	private HashMap<String, Object> formValues;
	private ProgressDialog progressDialog;

	public SportCommpleteRequest(Context context, HashMap<String, Object> values) {
		super(context);
		this.formValues = values;
		progressDialog = ProgressDialog.create(context);
	}

	@Override
	protected RequestProcess createProcess() {
		return new CircleFoundPublishRequstProc(context);
	}

	@Override
	protected void onResult(RequestError error) {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		// The result must be a PariseFoundModel, or this cast throws ClassCastException.
		PariseFoundModel model = (PariseFoundModel) error;

		DialogUtils
				.showMessage(context, model.msg);
		if (model.code == 0) {
			if (!formValues.containsKey("tag")) {
				// new Handler() uses the looper of the thread calling onResult;
				// FinishActivityRunnable then finishes the activity held as context.
				new Handler().postDelayed(new FinishActivityRunnable(this), 1200L);
			}
		}
	}

	@Override
	protected void sendRequest() {
		RequestParams params = getRequestParams();
		SharedPrefsHelper sph = SharedPrefsHelper.getInstance(context);
		// An empty string is sent when no disease name has been stored.
		String diseaseName = sph.getString("diseasename", "");
		params.put("diseasename", diseaseName);
		params.put("usercode", formValues.get("userCode"));
		params.put("createdate", formValues.get("createdate"));
		params.put("content", formValues.get("content"));
		// imgNames and tag are sent only when present; userCode, createdate and content are always
		// put, using whatever get returns for them.
		if (formValues.containsKey("imgNames")) {
			params.put("imgNames", formValues.get("imgNames"));
		}
		if (formValues.containsKey("tag")) {
			params.put("tag", formValues.get("tag"));
		}
		client.post(
				RequestConfig.getInstance().getString("server_base_url") + "/julu//clientapi/quanzi/info/save.page",
				params, this);
	}

	@Override
	public void onStart() {
		// This matches the tag check in onResult, so a tagged post runs with no visible dialog.
		if (progressDialog != null && !formValues.containsKey("tag")) {
			progressDialog.show();
		}
	}

}
