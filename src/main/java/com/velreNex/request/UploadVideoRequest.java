/*
 * Uploads a video file with a cover image and form fields as one multipart post and reports the
 * result as an UpLoadVideoModel event. Upload progress goes as a percentage to an optional
 * NumberProgressBar, while the constructor that takes formData without a bar shows a
 * ProgressDialog from upload until a callback closes it. formData must hold imagefile, videoname
 * and videodes before upload is called. On failure the model carries any msg and code found in the
 * body, and the listener's onFailure receives the raw body.
 */
package com.velreNex.request;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.applibs.widget.numberprogressbar.NumberProgressBar;
import com.velreNex.auth.UserSession;
import com.velreNex.dao.UpLoadVideo;
import com.velreNex.mode.UpLoadVideoModel;
import com.velreNex.widget.ProgressDialog;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

public class UploadVideoRequest extends BaseAsyncRequest {

	private NumberProgressBar progressBar;
	private int progress;
	private String filePath;
	private ProgressDialog progressDialog;

	/**
	 * Sets no formData; the four-argument constructor chains here and then sets it.
	 */
	public UploadVideoRequest(Context context, NumberProgressBar proBar,
			String filePath) {
		super(context);
		this.progressBar = proBar;
		this.filePath = filePath;
		// The bar is scaled to 0 to 100 to match the percentage computed in onProgress.
		if( this.progressBar  !=null){
			this.progressBar.setMax(100);
		}
	}

	/**
	 * 上传视频 网络请求
	 * 
	 * @param context
	 * @param filePath
	 *            文件绝对路径
	 * @param formData
	 *            表单数据 fromData 中需要带 imagefile videoname videodes
	 */
	public UploadVideoRequest(Context context, String filePath,
			HashMap<String, Object> formData) {
		super(context);
		// Only this constructor creates the dialog; on the bar paths progressDialog stays null and
		// the null checks skip it.
		progressDialog = ProgressDialog.create(context);
		this.filePath = filePath;
		if( this.progressBar  !=null){
			this.progressBar.setMax(100);
		}
		this.formData = formData;
	}

	public UploadVideoRequest(Context context, NumberProgressBar proBar,
			String filePath, HashMap<String, Object> formData) {
		// Chains to the bar constructor for setMax, so this path has a bar and no dialog.
		this(context, proBar, filePath);
		this.formData = formData;
	}

	private HashMap<String, Object> formData;
	private UploadVideoListener listener;

	public UploadVideoListener getListener() {
		return listener;
	}

	public void setListener(UploadVideoListener listener) {
		this.listener = listener;
	}

	/**
	 * 上传结果的监听事件
	 * 
	 * @ClassName: UploadVideoListener
	 * 
	 */
	public interface UploadVideoListener {
		public void onSuccess(String responseBody);

		public void onFailure(String responseBody);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		super.onSuccess(statusCode, headers, responseBody);
		if(progressDialog != null){
			progressDialog.dismiss();
		}
		UpLoadVideoModel mode = new UpLoadVideoModel();
		// The body is decoded with the platform default charset. msg and code are copied only if
		// present, leaving the model's defaults otherwise.
		JSONObject json = JSONObject.parseObject(new String(responseBody));
		if (json.containsKey("msg")) {
			mode.msg = json.getString("msg");
		}
		if (json.containsKey("code")) {
			mode.code = json.getIntValue("code");
		}
		// Unlike msg and code, data and its video field are read without checks, so a successful
		// body must contain a data object.
		JSONObject jsonData = json.getJSONObject("data");
		String video = jsonData.getString("video");
		UpLoadVideo upLoadVideo = new UpLoadVideo();
		upLoadVideo.setUrl(video);
		mode.upLoadVideo = upLoadVideo;
		EventBus.getDefault().post(mode);
		if (listener != null) {
		}

	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		super.onFailure(statusCode, headers, responseBody, error);
		if(progressDialog != null){
			progressDialog.dismiss();
		}
		UpLoadVideoModel mode = new UpLoadVideoModel();
		// 网络异常时没有响应内容
		JSONObject json = responseBody != null ? JSONObject
				.parseObject(new String(responseBody)) : null;
		if (json != null) {
			if (json.containsKey("msg")) {
				mode.msg = json.getString("msg");
			}
			if (json.containsKey("code")) {
				mode.code = json.getIntValue("code");
			}
		}
		// Posted even when the model carries no msg or code, so subscribers see every failure.
		EventBus.getDefault().post(mode);
		// The listener hears only about failures that came with a body.
		if (listener != null && responseBody != null) {
			listener.onFailure(new String(responseBody));
		}
	}

	@Override
	public void onProgress(long bytesWritten, long totalSize) {
		super.onProgress(bytesWritten,
				totalSize);

		// bytesWritten 已经上传的
		// totalSize 总大小
		int count = (int) ((bytesWritten * 1.0 / totalSize) * 100);
		if (progressBar != null) {
			progressBar.setProgress(count);
		}
		Log.e("上传 Progress>>>>>", bytesWritten + " / " + totalSize);

	}

	@Override
	protected RequestParams getRequestParams() {
		return super.getRequestParams();
	}

	public void upload() {
		if (progressDialog != null) {
			progressDialog.show();
		}
		RequestParams params = getRequestParams();
		// If the cover image file is missing, put throws before the video is added and the post
		// goes out with neither file; if only the video is missing, the image is still sent. The
		// imagefile value must be a File for the cast to succeed.
		try {
			File file = new File(filePath);
			params.put("imageform",
					(File) formData.get("imagefile"));
			params.put("form", file);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		params.put("videoname", formData.get("videoname"));
		params.put("videodes", formData.get("videodes"));

		params.put("usercode", UserSession.getUserId());
		// Timeouts are set on the client before each post: 5000 ms for connect and response, then
		// setTimeout with 3 * 60 * 1000 = 180000 ms.
		client.setConnectTimeout(5000);
		client.setResponseTimeout(5000);
		client.setTimeout(3 * 60 * 1000);
		client.post(getUrl("video_uploade_url"), params, this);
	}
}
